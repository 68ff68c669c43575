/*
 * Sends an id token from a social sign-in to the social_verify endpoint and reports either a
 * SocialVerifyResponse or an error message to a SocialVerifyTask.Callback. start() serializes the
 * provider name and the token with Jackson, runs an ApiRequestTask2 on the thread pool and keeps
 * it in task. The result handlers clear task and forward the result to listener, both under this
 * instance's lock. A second start() is refused until the first result has arrived.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.android.paint.tablet.model.auth.SocialVerifyResponse;

import java.io.IOException;

/**
 * Checks the id token that Huawei sign-in returned (social_verify). One request at a time: task is
 * non-null while it runs; the caller detaches listener and cancels task when it goes away.
 */
public final class HuaweiTokenLoginTask {

    /**
     * Read only when the result arrives, so setting it to null before then drops the result.
     */
    public SocialVerifyTask.Callback listener;
    public AsyncTask task;

    public final synchronized void start(Context context, AuthProvider authProvider, String idToken,
                                         SocialVerifyTask.Callback listener) {
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        if (context == null || authProvider == null || idToken == null) {
            throw new IllegalArgumentException("context, authProvider or token is null.");
        }
        this.listener = listener;

        ApiRequestTask2 requestTask = new ApiRequestTask2(SocialVerifyResponse.class, 3, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // The handlers lock on this instance too, and start() keeps that lock until task
                // is assigned, so even a very fast result clears task after it was set.
                synchronized (HuaweiTokenLoginTask.this) {
                    task = null;
                    if (HuaweiTokenLoginTask.this.listener != null) {
                        HuaweiTokenLoginTask.this.listener.onSuccess((SocialVerifyResponse) response);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                synchronized (HuaweiTokenLoginTask.this) {
                    task = null;
                    if (HuaweiTokenLoginTask.this.listener != null) {
                        HuaweiTokenLoginTask.this.listener.onFailure(errorMessage);
                    }
                }
            }
        });
        try {
            // If serialization fails, no request runs and task stays null, but listener has
            // already been replaced.
            String body = new ObjectMapper().writeValueAsString(
                    new SocialVerifyTask.SocialVerifyRequest(authProvider.getName(), idToken));
            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/auth-api/v1/social_verify/", body);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to create request body. " + e.getMessage());
        }
        task = requestTask;
    }
}
