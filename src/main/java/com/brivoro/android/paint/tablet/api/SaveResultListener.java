/*
 * Receives the saved file name on success, or an error message.
 */
package com.brivoro.android.paint.tablet.api;

public interface SaveResultListener {
    void onSuccess(String fileName);

    void onFailure(String message);
}
