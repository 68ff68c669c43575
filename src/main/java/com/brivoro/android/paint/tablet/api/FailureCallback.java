package com.brivoro.android.paint.tablet.api;

/**
 * Failure callback interface
 *
 */
public interface FailureCallback {

    /**
     * called when the operation fails
     */
    void onFailure();
}
