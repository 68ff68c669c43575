/*
 * Loads the list of comment stamp categories once and keeps it in a static cache shared by every
 * instance. The first loadStampCategories call starts an ApiTaskWithErrorInfo request on the
 * shared thread pool, and its listener stores the result in the cache and passes it on. Later
 * calls answer from the cache at once, on the caller's thread. The instance lock guards callback
 * and task, and cancel drops the callback.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.comment.CommentStampCategory;
import com.brivoro.android.paint.tablet.model.comment.CommentStampCategoryResponse;

import java.util.List;

/**
 * スタンプのカテゴリを取得する機能を提供するクラス。
 */
public final class StampCategoryLoader {

    public interface StampCategoryCallback {
        /**
         * 取得成功時に呼び出される。
         * @param comments 取得したスタンプカテゴリのリスト
         */
        void onSuccess(List<CommentStampCategory> comments);

        /**
         * 取得失敗時に呼び出される。
         */
        void onError(ErrorInfo errinfo);
    }

    private StampCategoryCallback callback;
    /**
     * Static and never cleared here, so it lasts for the whole process; the locks are per instance
     * and do not guard it across instances.
     */
    private static List<CommentStampCategory> categoryCache;
    private AsyncTask task;

    /**
     * スタンプカテゴリ一覧の取得を開始する。完了後、コールバックが呼び出される。
     * @param context 呼び出し元のコンテキスト
     * @param callback 完了コールバック
     */
    public synchronized void loadStampCategories(Context context, StampCategoryCallback callback) {
        // The busy check comes before the cache check, so even a cached request throws while this
        // instance has a load running.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        // When the cache is filled, the given callback is called directly and never stored, so
        // cancel has nothing to drop.
        if (categoryCache != null) {
            // 既に読み込まれていればそれを返す
            callback.onSuccess(categoryCache);
            return;
        }

        this.callback = callback;
        AsyncTask apiTask = new ApiTaskWithErrorInfo<>(CommentStampCategoryResponse.class, new ApiTaskWithErrorInfo.ApiTaskWithErrorInfoListener() {
            @Override
            public void onSuccess(Object data) {
                CommentStampCategoryResponse response = (CommentStampCategoryResponse) data;
                synchronized (StampCategoryLoader.this) {
                    List<CommentStampCategory> comments = response.getBody().getCategories();
                    // The cache is filled whether or not a callback is still registered.
                    categoryCache = comments;
                    if (StampCategoryLoader.this.callback != null) {
                        StampCategoryLoader.this.callback.onSuccess(comments);
                    }
                    StampCategoryLoader.this.task = null;
                }
            }

            @Override
            public void onError(ErrorInfo errinfo) {
                synchronized (StampCategoryLoader.this) {
                    if (StampCategoryLoader.this.callback != null) {
                        // Unlike the comment loaders, this passes the error details on to the
                        // caller.
                        StampCategoryLoader.this.callback.onError(errinfo);
                    }
                    StampCategoryLoader.this.task = null;
                }
            }
        });
        String path = "/pub-api/v1/stamps/";

        apiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, path, "");
        this.task = apiTask;
    }

    /**
     * スタンプカテゴリ取得をキャンセルする。
     */
    public synchronized void cancel() {
        callback = null;
        if (task != null) {
            task.cancel(false);
        }
        task = null;
    }

}
