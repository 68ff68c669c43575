package com.brivoro.android.paint.tablet.ui.activity;

/**
 * Ends a purchase restore that found nothing to restore. The restore's error handler shows no
 * error dialog for it.
 */
public class RestoreException extends Exception {
    public RestoreException(String message) {
        super(message);
    }
}
