/*
 * Sends a location-based request to the "/auth-api/v1/open_web/" endpoint and hands the parsed
 * ProfileUrlResponse to a caller-supplied callback. loadProfileUrlAt wraps a location string in an
 * Argument, and loadProfileUrl serializes it with Gson, nests it under "body" and starts an
 * ApiRequestTask on the thread pool. The task and callback fields are shared state guarded by the
 * instance lock. The result handlers read callback and clear task under that lock, and cancel
 * nulls both so a late result is dropped.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;


import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.CategoryCode;
import com.brivoro.android.paint.tablet.model.profile.ProfileUrlResponse;

/**
 * Requests a profile page URL for a given location from the auth API.
 */
public class ProfileUrlGetTask {

    /**
     * Non-null while a request is in flight; loadProfileUrl refuses a new request while this is
     * set and a callback is given.
     */
    public AsyncTask task;

    public ProfileUrlGetTask.Callback callback;

    /**
     * Interface definition for a callback to be invoked when
     * {@link ProfileUrlGetTask#loadProfileUrl} is called.
     */
    public interface Callback {
        void onSuccess(ProfileUrlResponse response);

        void onFailure(ApiError error);
    }

    /**
     * Drops the callback and cancels the running request, if any.
     */
    public synchronized void cancel() {
        // Clearing the callback first means a result that still arrives after cancel reaches no
        // one, because both handlers check it for null.
        this.callback = null;
        if (task != null) {
            task.cancel(false);
        }
        task = null;
    }

    /**
     * ProfileUrlを取得する
     *
     * @param context  context
     * @param argument argument
     * @param callback callback
     * @throws IllegalArgumentException if context is null
     */
    public synchronized void loadProfileUrl(Context context,
                                            Argument argument,
                                            Callback callback) throws IllegalArgumentException, IllegalStateException {
        /*
         * A request is already running
         */
        if (task != null && callback != null) {
            // Reports the busy state to the new caller only, leaving the running request and its
            // stored callback untouched.
            callback.onFailure(new MessageException(context.getString(R.string.message_downloading)));
            return;
        }
        this.callback = callback;

        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        AsyncTask requestTask = new ApiRequestTask<>(ProfileUrlResponse.class, new ApiRequestTask.TypedResultCallback<ProfileUrlResponse>() {
            @Override
            public void onError(String message) {
                // Locking on the outer instance orders delivery against cancel and new loads, so a
                // callback cleared by cancel is never invoked.
                synchronized (ProfileUrlGetTask.this) {
                    if (ProfileUrlGetTask.this.callback != null) {
                        ProfileUrlGetTask.this.callback.onFailure(new MessageException(message));
                    }
                    // Clearing task allows the next load, whether or not a callback was still
                    // present.
                    task = null;
                }
            }

            @Override
            public void onSuccess(ProfileUrlResponse response) {
                synchronized (ProfileUrlGetTask.this) {
                    if (ProfileUrlGetTask.this.callback != null) {
                        ProfileUrlGetTask.this.callback.onSuccess(response);
                    }
                    task = null;
                }
            }
        });
        // Gson writes the public fields, including those of subclasses, and by default omits
        // nulls; new Argument("x") is sent as {"body": {"location":"x"} }.
        String body = new Gson().toJson(argument);
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context,
                "/auth-api/v1/open_web/",
                "{\"body\": " + body + " }");
        // The handlers need the lock this method holds, so they cannot clear task before this
        // assignment.
        task = requestTask;
    }

    /**
     * ProfileUrlを取得する
     *
     * @param context  context
     * @param location location
     * @param callback callback
     * @throws IllegalArgumentException if context is null
     */
    public synchronized void loadProfileUrlAt(Context context,
                                              String location,
                                              Callback callback) throws IllegalArgumentException, IllegalStateException {
        loadProfileUrl(context, new Argument(location), callback);
    }

    /**
     * Request body sent as JSON.
     */
    public static class Argument {
        public Argument(String location) {
            this.location = location;
        }
        public final String location;

    }

    /**
     * Uses the fixed location "mypage_send_to_publishers"; the no-argument form leaves contentId
     * null, so it is left out of the JSON.
     */
    public static class PostToShueishaArgument extends Argument {
        public PostToShueishaArgument() {
            this(null);
        }

        public PostToShueishaArgument(String contentId) {
            super("mypage_send_to_publishers");
            this.contentId = contentId;
        }

        public final String contentId;
    }

    public static class PostedContentArgument extends Argument {
        public PostedContentArgument(CategoryCode category, String contentId) {
            super("mypage_posts");
            // The request carries the category's string value rather than the CategoryCode object,
            // and a null category throws here.
            this.categoryCode = category.getValue();
            this.contentId = contentId;
        }

        public final String categoryCode;

        public final String contentId;
    }
}
