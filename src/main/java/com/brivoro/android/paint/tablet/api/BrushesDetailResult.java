/*
 * Holds the outcome of a brush detail request in final fields: a success flag, the parsed body and
 * a message, none of them null-checked.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponseBody;

final public class BrushesDetailResult
{
    final public boolean success;
    final public BrushesDetailResponseBody body;
    final public String message;

    public BrushesDetailResult(boolean success, BrushesDetailResponseBody body, String message)
    {
        this.success = success;
        this.body = body;
        this.message = message;
    }
}
