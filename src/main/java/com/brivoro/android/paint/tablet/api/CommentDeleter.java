/*
 * Sends one comment-deletion request at a time through ApiTask on the shared thread pool and
 * passes its outcome to a callback supplied by the caller. This instance's lock guards the
 * callback and task fields. deleteComment refuses a second start while task is set, and the
 * listener clears task when the request finishes. cancel drops the callback and frees the instance
 * at once.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.ErrorResponse;

/**
 * 自分のコメントを削除する機能を提供するクラス。
 */
public final class CommentDeleter {

    public interface CommentDeleteCallback {
        /**
         * コメント削除成功時に呼び出される。
         */
        void onSuccess();

        /**
         * コメント削除失敗時に呼び出される。
         */
        void onError();
    }

    CommentDeleteCallback callback;
    AsyncTask task;

    /**
     * コメントの削除を開始する。完了後、コールバックが呼び出される。
     * @param context 呼び出し元のコンテキスト
     * @param contentId コンテンツのID
     * @param commentId コメントのID
     * @param callback 完了コールバック
     */
    public synchronized void deleteComment(Context context, String contentId, String commentId,
                                           CommentDeleteCallback callback) {
        // Throws instead of queueing while a request is still running on this instance.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        if (contentId == null) {
            throw new IllegalArgumentException("contentId must not be null.");
        }
        if (commentId == null) {
            throw new IllegalArgumentException("commentId must not be null.");
        }

        this.callback = callback;
        AsyncTask task = new ApiTask<>(ErrorResponse.class, new ApiTask.ApiTaskListener<ErrorResponse>() {
            @Override
            public void onSuccess() {
                synchronized (CommentDeleter.this) {
                    if (CommentDeleter.this.callback != null) {
                        CommentDeleter.this.callback.onSuccess();
                    }
                    CommentDeleter.this.task = null;
                }
            }

            @Override
            public void onFailure(String s) {
                synchronized (CommentDeleter.this) {
                    if (CommentDeleter.this.callback != null) {
                        CommentDeleter.this.callback.onError();
                    }
                    CommentDeleter.this.task = null;
                }
            }
        });

        // Content 12 and comment 34 give /pub-api/v1/illusts/12/comments/34/, which goes to the
        // task with the context as its two arguments.
        String path = "/pub-api/v1/illusts/" + contentId + "/comments/" + commentId + "/";
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, path);
        // Because this method holds the lock, a listener on another thread can't clear task before
        // this assignment.
        this.task = task;
    }

    /**
     * コメント削除をキャンセルする。
     */
    public synchronized void cancel() {
        callback = null;
        if (task != null) {
            // cancel(false) does not interrupt a request already running; clearing callback is
            // what keeps its result from reaching the caller.
            task.cancel(false);
        }
        task = null;
    }
}
