/*
 * Sends a follow or unfollow request for one user to /pub-api/v1/follows/<userId>/ and keeps the
 * running task, so a second call while one is pending throws. follow() picks ApiPostTask when
 * follow is true and ApiTask otherwise. Both listeners only clear task, so the caller gets no
 * result. cancel() asks the task to stop and clears it so a new call can start.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.ErrorResponse;

/**
 * ユーザーのフォロー/フォロー解除を行います。
 */
public final class FollowTask {
    private static FollowCallback EMPTY_CALLBACK = new FollowCallback() {};
    private FollowCallback callback = EMPTY_CALLBACK;
    private AsyncTask task;

    /**
     * ユーザーをフォロー/フォロー解除します
     * @param context {@link Context}
     * @param userId フォローするユーザーのID
     * @param follow フォローする場合は true
     */
    public synchronized void follow(Context context, String userId, boolean follow) {
        // validation
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        // A null id is rejected before any task is built.
        if (userId == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        // Each call starts from the shared empty callback, so no receiver from an earlier call is
        // kept.
        callback = EMPTY_CALLBACK;

        AsyncTask followTask;

        if (follow) {
            followTask = new ApiPostTask<>(ErrorResponse.class, new ApiPostTask.ResultCallback<ErrorResponse>() {
                @Override
                public void onSuccess() {
                    task = null;
                }

                @Override
                public void onError(String message) {
                    task = null;
                }
            });
        } else {
            followTask = new ApiTask<>(ErrorResponse.class, new ApiTask.ApiTaskListener<ErrorResponse>() {
                @Override
                public void onSuccess() {
                    task = null;
                }

                @Override
                public void onFailure(String message) {
                    task = null;
                }
            });
        }
        // Both kinds of task get the same path; only the task class differs.
        followTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/pub-api/v1/follows/" + userId + "/", "");
        this.task = followTask;
    }

    /**
     * タスクを中止します。
     */
    public synchronized void cancel() {
        callback = EMPTY_CALLBACK;
        if (task != null) {
            task.cancel(false);
        }
        // Cleared here so follow() may be called again right away.
        task = null;
    }

    /**
     * タスクのコールバックを表すインターフェースです。
     */
    public interface FollowCallback {
    }
}
