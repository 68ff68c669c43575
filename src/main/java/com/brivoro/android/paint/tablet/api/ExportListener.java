/*
 * Receives export progress text, the list of written file URIs, or an error message.
 */
package com.brivoro.android.paint.tablet.api;

import java.util.ArrayList;

public interface ExportListener
{
    void onProgress(String message);
    
    void onSuccess2(ArrayList uriList);
    
    void onFailure(String message);
}
