/*
 * Receives either a URL with its cookie string, or a failure message.
 */
package com.brivoro.android.paint.tablet.api;

public interface OpenWebCallback
{
    void onComplete(String url, String cookies);
    
    void onFailure(String message);
}
