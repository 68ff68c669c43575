/*
 * Receives the outcome of a request: the returned data on success, a text message, or a failure.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * リクエスト完了後に呼ばれるコールバック
 */
public interface RequestCallback {
    /**
     * リクエスト成功時に呼ばれるコールバック
     */
    void onSuccess(final String data);

    void onMessage(final String message);

    /**
     * リクエスト失敗時に呼ばれるコールバック
     */
    void onFailure();
}
