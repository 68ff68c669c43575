/*
 * Fetches the comment list for one piece of content through ApiTaskWithErrorInfo on the shared
 * thread pool and hands the comments to a callback. The instance lock guards callback and task. A
 * second loadComments while task is set throws, and the listener clears task on both success and
 * error. cancel drops the callback, so a late result is ignored.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.comment.Comment;
import com.brivoro.android.paint.tablet.model.comment.CommentListResponse;

import java.util.List;

/**
 * コメントを取得する機能を提供するクラス。
 */
public final class CommentListLoader {

    public interface CommentListCallback {
        /**
         * 取得成功時に呼び出される。
         * @param comments 取得したコメントのリスト
         */
        void onSuccess(List<Comment> comments);

        /**
         * 取得失敗時に呼び出される。
         */
        void onError();
    }

    CommentListCallback callback;
    AsyncTask task;

    /**
     * コメント一覧の取得を開始する。完了後、コールバックが呼び出される。
     * @param context 呼び出し元のコンテキスト
     * @param id コンテンツのID
     * @param callback 完了コールバック
     */
    public synchronized void loadComments(Context context, String id, CommentListCallback callback) {
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        // A null ID is rejected before any state changes, so a failed call leaves the loader idle.
        if (id == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        this.callback = callback;
        AsyncTask task = new ApiTaskWithErrorInfo<>(CommentListResponse.class, new ApiTaskWithErrorInfo.ApiTaskWithErrorInfoListener() {
            @Override
            public void onSuccess(Object data) {
                CommentListResponse response = (CommentListResponse) data;
                synchronized (CommentListLoader.this) {
                    if (CommentListLoader.this.callback != null) {
                        // Only the comment list from the response body is passed on; on failure
                        // nothing is passed, since onError takes no arguments.
                        CommentListLoader.this.callback.onSuccess(response.getBody().getComments());
                    }
                    CommentListLoader.this.task = null;
                }
            }

            @Override
            public void onError(ErrorInfo errinfo) {
                synchronized (CommentListLoader.this) {
                    if (CommentListLoader.this.callback != null) {
                        CommentListLoader.this.callback.onError();
                    }
                    CommentListLoader.this.task = null;
                }
            }
        });
        // ID 12 gives /pub-api/v1/illusts/12/comments/; an empty string is passed to the task as a
        // third argument.
        String path = "/pub-api/v1/illusts/" + id + "/comments/";

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, path, "");
        // Set while still holding the lock, so the listener, which also locks this instance, can't
        // clear task first.
        this.task = task;
    }

    /**
     * コメント取得をキャンセルする。
     */
    public synchronized void cancel() {
        callback = null;
        if (task != null) {
            task.cancel(false);
        }
        task = null;
    }
}
