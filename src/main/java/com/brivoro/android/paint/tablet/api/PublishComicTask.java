/*
 * Wraps a single generic BrivoroTask that posts a comic's publish request and forwards its result
 * to a Callback. publish builds the URL and body, starts the task and remembers it in mTask.
 * cancel clears both the callback and the task. Both methods are synchronized on this object, and
 * the inner callback reads mCallback only when a result is delivered, so a cancel before the
 * result arrives suppresses it.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;

import java.io.IOException;

/**
 * 漫画を出版するためのタスク
 */
public class PublishComicTask {

    /* package */AsyncTask mTask;

    /* package */Callback mCallback;

    /**
     * タスクの終了時に呼出されるメソッド。
     */
    public interface Callback {

        /**
         * 成功時に呼出される。
         *
         * @param resourceId 全体のID
         * @param resourceUri 全体のリソースURI
         */
        void onSuccess(String resourceId, String resourceUri);

        /**
         * 失敗時に呼出される。
         *
         * @param message エラーメッセージ
         */
        void onFailure(String message);

    }

    /**
     * タスクをキャンセルにします。
     */
    public synchronized void cancel() {
        // Clearing the callback first makes the inner BrivoroTask callback return early, so a
        // cancelled publish never reports.
        mCallback = null;

        if (mTask != null) {
            mTask.cancel(false);
        }

        mTask = null;
    }

    /**
     * タスクの状態を返します。
     *
     * @return タスクの状態
     */
    public AsyncTask.Status getStatus() {
        // With no task yet, or after cancel has removed it, the status reads as FINISHED.
        if (mTask == null) {
            return AsyncTask.Status.FINISHED;
        } else {
            return mTask.getStatus();
        }
    }

    /**
     * 漫画の出版を開始します。
     *
     * @param context Context
     * @param comicId 漫画のID
     * @param callback コールバック
     * @throws IllegalStateException すでに別のタスクが実行されている場合
     * @throws IllegalArgumentException contextがnullの場合
     */
    public synchronized void publish(Context context, Long comicId, Callback callback)
            throws IllegalStateException, IllegalArgumentException {
        // Within this class only cancel resets mTask, so once one publish has started, any further
        // call throws until cancel is called.
        if (mTask != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        mCallback = callback;
        BrivoroTask<ComicsPublishResponse> brivoroTask =
                new BrivoroTask<>(ComicsPublishResponse.class, new BrivoroTask.Callback<ComicsPublishResponse>() {

                    @Override
                    public void onSuccess(ComicsPublishResponse response) {
                        if (mCallback == null) {
                            return;
                        }

                        // The URL object is converted with String.valueOf, so a null URL arrives
                        // as the text null.
                        mCallback.onSuccess(response.getBody().getContentId(), String.valueOf(response.getBody().getUrl()));
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (mCallback == null) {
                            return;
                        }

                        mCallback.onFailure(errorMessage);
                    }
                });

        Object[] params = new Object[3];

        params[0] = context;
        // For comicId 42 this yields the base URL followed by /drive-api/v1/comics/42/_publish/; a
        // null comicId becomes the text null in the path.
        params[1] = ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + String.valueOf(comicId) + "/_publish/";

        try {
            params[2] = ApiUtils.createComicPublishBody(null);
            brivoroTask.execute(params);
            // mTask is assigned only after execute returns; if building the body or starting the
            // task throws, mTask stays null and publish can be called again.
            mTask = brivoroTask;
        } catch (RuntimeException e) {
            // This failure goes straight to the callback argument, synchronously on the caller's
            // thread.
            callback.onFailure(e.getMessage());
        }
    }

}
