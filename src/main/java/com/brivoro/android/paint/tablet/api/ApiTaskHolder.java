package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.comment.CommentListResponse;
import com.brivoro.android.paint.tablet.model.follow.FollowListResponse;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponse;
import com.brivoro.android.paint.tablet.ui.activity.FollowCallbacks;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * Holds one API request of a screen: the running task and the callback (or listener) its result
 * goes to. Only one request runs at a time; a second call before the first finishes throws
 * IllegalStateException. Results arrive through ApiTaskCallback / ApiTaskListener, which call the
 * stored callback and clear the task. Screens release a holder by clearing callback and
 * cancelling task under its lock.
 */
public final class ApiTaskHolder {

    /** A listener that ignores the result, set when a screen no longer wants it. */
    public static final ResultCallback DEFAULT_LISTENER = new ResultCallback() {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onFailure(ApiError error) {
        }
    };

    /** Which request this holder serves; passed on to its ApiTaskCallback. */
    public final int kind;

    /** The running task, or null. */
    public Object task;

    /** The running task of holders that record it under this name. */
    public Object runningTask;

    /** Receives the result (a ResultCallback, or the request's own callback type). */
    public Object callback;

    /** Receives the result when no callback is set. */
    public Object listener;

    /** For a follow list request: follows (true) or followers (false). */
    public boolean follow;

    public ApiTaskHolder() {
        this(1);
    }

    public ApiTaskHolder(int kind) {
        this.kind = kind;
    }

    private void checkIdle(Context context) {
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }
    }

    /** Loads the public profile of a user into the UserInfoCallback. */
    public synchronized void load(Context context, String userId, UserInfoCallback callback) {
        checkIdle(context);
        if (userId == null) {
            throw new IllegalArgumentException("id must not be null.");
        }
        this.callback = callback;
        ApiRequestTask t = new ApiRequestTask(UserInfoResponse.class, 1, new ApiTaskCallback(this, kind));
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/pub-api/v1/users/" + userId + "/", "");
        task = t;
    }

    public void requestUserProfile(Context context, String userId, UserInfoCallback callback) {
        load(context, userId, callback);
    }

    /**
     * Loads a page (50 rows) of the follows (follow true) or followers of a user, or of the
     * logged-in user when userId is null, into FollowCallbacks.showFollowList.
     */
    public synchronized void requestFollowList(Context context, int page, String userId, boolean follow,
                                               FollowCallbacks callback) {
        checkIdle(context);
        if (page < 0) {
            throw new IllegalArgumentException("page must be positive number or 0.");
        }
        this.listener = callback;
        this.follow = follow;
        String url = "/pub-api/v1/";
        if (userId != null) {
            url = "/pub-api/v1/users/" + userId + "/";
        }
        url = url + (follow ? "follows/" : "followers/") + "?page=" + page + "&per_page=50";
        FollowListTask t = new FollowListTask(new ApiTaskCallback(this, kind));
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, "");
        task = t;
    }

    /** Loads the comments of a content (CommentListResponse). */
    public synchronized void fetchById(Context context, String contentId, ResultCallback callback) {
        checkIdle(context);
        if (contentId == null) {
            throw new IllegalArgumentException("id must not be null.");
        }
        this.callback = callback;
        ApiRequestTask t = new ApiRequestTask(CommentListResponse.class, 1, new ApiTaskCallback(this, kind));
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/pub-api/v1/illusts/" + contentId + "/comments/", "");
        task = t;
    }

    /** Asks the server for the logged-in profile (ProfileResponse); fails when logged out. */
    public synchronized void checkLogin(Context context, ResultCallback callback) {
        checkIdle(context);
        String json;
        try {
            json = ApiTask.buildProfileRequestJson();
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
        this.callback = callback;
        ApiRequestTask t = new ApiRequestTask(ProfileResponse.class, 3, new ApiTaskCallback(this, kind));
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/auth-api/v1/profile/", json);
        task = t;
    }

    /** Drops the callback so it is not called, and cancels the running task. */
    public synchronized void cancel() {
        callback = null;
        Object t = task != null ? task : runningTask;
        if (t instanceof AsyncTask) {
            ((AsyncTask) t).cancel(false);
        }
        task = null;
        runningTask = null;
    }
}
