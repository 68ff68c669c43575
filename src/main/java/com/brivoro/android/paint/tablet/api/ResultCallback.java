package com.brivoro.android.paint.tablet.api;

/**
 * Callback interface of communication task
 *
 */
public interface ResultCallback {

    /**
     * Callback when it succeeds in communication
     *
     * @param result response object that contains received data
     */
    void onSuccess(Object result);

    /**
     * Callback when it fails in communication
     *
     * @param error error details
     */
    void onFailure(ApiError error);
}
