/*
 * A callback with a single method, called on success with no result.
 */
package com.brivoro.android.paint.tablet.api;

public interface SuccessCallback {
    /**
     * 成功時のコールバック
     */
    void onSuccess();
}
