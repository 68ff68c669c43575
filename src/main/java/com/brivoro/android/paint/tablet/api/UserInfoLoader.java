/*
 * Fetches a user's info from the public API and forwards the response body to a listener, allowing
 * one request at a time per loader. start validates its arguments, wraps the listener in an
 * ApiTaskWithErrorInfo callback and runs that task on the thread pool. Both callbacks and cancel
 * synchronize on the loader and clear task; the callbacks report onSuccess or onFailure while a
 * listener is set. cancel drops the listener first, so a result still delivered afterwards is
 * ignored, and start may then be called again.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.user.UserInfoResponse;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponseBody;

/**
 * ユーザ情報の取得を行うクラス
 */
public final class UserInfoLoader {
    /**
     * リスナー
     */
    UserInfoListener listener;
    /**
     * タスク
     */
    AsyncTask task;

    /**
     * ユーザ情報取得のコールバックのリスナー
     */
    public interface UserInfoListener {
        /**
         * ユーザ情報の取得に成功した場合のコールバック
         * @param body ユーザ情報のボディ部
         */
        void onSuccess(UserInfoResponseBody body);

        /**
         * ユーザ情報の取得に失敗した場合のコールバック
         */
        void onFailure();
    }

    /**
     * 取得を開始する
     * @param context コンテキスト
     * @param id ユーザ ID
     * @param listener リスナー
     */
    public final synchronized void start(Context context, String id,
                                         UserInfoListener listener) {
        // A second start before the first finishes or is cancelled throws; task is cleared in each
        // callback and in cancel.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }
        if (id == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        this.listener = listener;

        ApiTaskWithErrorInfo apiTask = new ApiTaskWithErrorInfo<>(
                UserInfoResponse.class,
                new ApiTaskWithErrorInfo.ApiTaskWithErrorInfoListener<UserInfoResponse>() {
                    @Override
                    public final void onSuccess(UserInfoResponse response) {
                        synchronized (UserInfoLoader.this) {
                            if (UserInfoLoader.this.listener != null) {
                                UserInfoLoader.this.listener.onSuccess(response.getBody());
                            }
                            // Clearing task here lets start run again after completion.
                            task = null;
                        }
                    }

                    @Override
                    public final void onError(ErrorInfo error) {
                        synchronized (UserInfoLoader.this) {
                            if (UserInfoLoader.this.listener != null) {
                                UserInfoLoader.this.listener.onFailure();
                            }
                            task = null;
                        }
                    }
                });

        final String apiPath = "/pub-api/v1/users/" + id + "/";
        // The task receives the context, the path and an empty string; a user id "42" gives the
        // path "/pub-api/v1/users/42/".
        apiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, apiPath , "");

        // task is assigned after executing, but the callbacks synchronize on the loader, so they
        // cannot clear it before start returns.
        task = apiTask;
    }

    /**
     * タスクをキャンセルする
     */
    public final synchronized void cancel() {
        listener = null;
        if (task != null) {
            // cancel(false) lets a running request finish without interrupting its thread.
            task.cancel(false);
            task = null;
        }
    }
}
