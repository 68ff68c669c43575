/*
 * Fetches one illustration by id through ApiTaskWithErrorInfo and passes the Content of the
 * response body to an IllustrationDetailCallback. loadIllustration checks its arguments, stores
 * the callback, starts the task on the thread pool and keeps it in task. The listener and cancel()
 * both lock the loader. cancel() nulls callback, so a result that arrives afterwards is dropped,
 * and it clears task so another load may start.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.illust.IllustrationDetailResponse;
import com.brivoro.android.paint.tablet.model.indevice.Content;

/**
 * イラストの詳細を読み込みます。
 */
public final class IllustrationDetailLoader {

    /**
     * Null after cancel(), or when the caller passed none; results are then discarded.
     */
    IllustrationDetailCallback callback;
    /**
     * Non-null while a load is pending, which makes a second loadIllustration throw.
     */
    AsyncTask task;

    /**
     * イラストを読み込みます。
     * @param context {@link Context}
     * @param id イラストID
     * @param callback {@link IllustrationDetailCallback}
     */
    public synchronized void loadIllustration(Context context, String id, IllustrationDetailCallback callback) {
        // validation
        if (task != null) {
            // Loads are not queued; call cancel() before starting another one.
            throw new IllegalStateException("This task can't run concurrently.");
        }
        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }
        if (id == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        // cancel detection
        this.callback = callback;

        ApiTaskWithErrorInfo<IllustrationDetailResponse> layerTask = new ApiTaskWithErrorInfo<>(IllustrationDetailResponse.class, new ApiTaskWithErrorInfo.ApiTaskWithErrorInfoListener() {
            @Override
            public void onSuccess(Object result) {
                IllustrationDetailResponse illustrationDetailResponse = (IllustrationDetailResponse) result;
                synchronized (IllustrationDetailLoader.this) {
                    if (IllustrationDetailLoader.this.callback != null) {
                        IllustrationDetailLoader.this.callback.onLoaded(illustrationDetailResponse.getBody().getContent());
                    }
                    // Cleared whether or not the result was delivered, so the loader can be
                    // reused.
                    task = null;
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                synchronized (IllustrationDetailLoader.this) {
                    if (IllustrationDetailLoader.this.callback != null) {
                        IllustrationDetailLoader.this.callback.onError();
                    }
                    task = null;
                }
            }
        });

        // For id "42" the path is /pub-api/v1/illusts/42/; the task is stored after it starts, and
        // the listener's lock keeps its task = null from coming before that store when it runs on
        // another thread.
        layerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/pub-api/v1/illusts/" + id + "/", "");
        this.task = layerTask;
    }

    /**
     * タスクを中止します。
     */
    public synchronized void cancel() {
        callback = null;
        if (task != null) {
            task.cancel(false);
        }
        task = null;
    }

    /**
     * タスクのコールバックを表すインターフェースです。
     */
    public interface IllustrationDetailCallback {
        /**
         * 読み込みが終わったときに呼ばれます。
         * @param creations イラストのコンテンツ
         */
        void onLoaded(Content creations);

        /**
         * エラーが発生したときに呼ばれます。
         */
        void onError();
    }
}
