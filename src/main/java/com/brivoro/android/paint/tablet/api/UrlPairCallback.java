/*
 * Receives a result as a directory plus a file name, or a failure message.
 */
package com.brivoro.android.paint.tablet.api;

public interface UrlPairCallback
{
    void onComplete2(String directory, String fileName);
    
    void onFailure(String message);
}
