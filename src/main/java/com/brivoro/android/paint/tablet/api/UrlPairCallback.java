package com.brivoro.android.paint.tablet.api;

/**
 * Delivers two strings on completion, or a failure message.
 */
public interface UrlPairCallback
{
    void onComplete2(String arg0, String arg1);
    
    void onFailure(String message);
}
