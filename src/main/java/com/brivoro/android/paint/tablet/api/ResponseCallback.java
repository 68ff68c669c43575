package com.brivoro.android.paint.tablet.api;

/**
 * 処理中にリモートに接続するためのレスポンスコールバック
 */

public interface ResponseCallback {
    /**
     * レスポンスの処理が成功したときのコールバックです。
     *
     * @param response     the response.
     */
    void onSuccess(Object response);

    /**
     * This is called when response processing has failed.
     *
     * @param result the error message.
     */
    void onFailure(String result);

}
