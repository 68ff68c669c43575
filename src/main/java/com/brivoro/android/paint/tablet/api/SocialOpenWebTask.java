/*
 * Sends one social-login request to the open-web auth endpoint and passes the parsed
 * SocialOpenWebResponse or the error message to a listener. startAuth serializes the provider
 * name, access token and Firebase instance id to JSON, starts the request on the shared thread
 * pool and keeps it in task. Either outcome clears task, and a second call while task is set
 * throws.
 */
package com.brivoro.android.paint.tablet.api;

import android.os.AsyncTask;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.android.paint.tablet.model.auth.SocialOpenWebResponse;
import com.brivoro.android.paint.tablet.ui.activity.SnsAuthActivity;
import com.brivoro.android.paint.tablet.ui.activity.SnsAuthCallback;

import java.io.IOException;

public final class SocialOpenWebTask {

    /**
     * The JSON body of the request, whose property names are the keys the endpoint receives.
     */
    private static class Request {

        /**
         * access token
         */
        @JsonProperty("access_token")
        private String accessToken;

        /**
         * social account provider
         */
        @JsonProperty("provider")
        private String provider;

        /**
         * Firebase instance id
         */
        @JsonProperty("firebase_instance_id")
        private String firebaseInstanceId;

        /**
         * Constructor
         *
         * @param accessToken        access token
         * @param provider           social account provider
         * @param firebaseInstanceId Firebase instance id
         */
        @JsonCreator
        Request(
            @JsonProperty("access_token")
                String accessToken,
            @JsonProperty("provider")
                String provider,
            @JsonProperty("firebase_instance_id")
                String firebaseInstanceId
        ) {
            this.accessToken = accessToken;
            this.provider = provider;
            this.firebaseInstanceId = firebaseInstanceId;
        }
    }

    /** 結果を受け取るコールバック */
    public interface Callback {
        void onSuccess(SocialOpenWebResponse data);

        void onFailure(String message);
    }

    public ApiRequestTask2 task;
    public SnsAuthCallback resultListener;

    /**
     * Synchronized together with the task check, so two threads can't both find no task and start
     * two requests.
     */
    public final synchronized void startAuth(SnsAuthActivity context, AuthProvider authProvider,
                                String accessToken, String firebaseInstanceId, SnsAuthCallback listener) {
        // 既に走っている場合はエラー
        if (null != task) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        // 引数が足りない場合もエラー
        //noinspection ConstantConditions
        if (null == authProvider || null == firebaseInstanceId) {
            // Only authProvider and firebaseInstanceId are checked, and a null accessToken goes
            // out as a JSON null.
            throw new IllegalArgumentException("context, authProvider or uuid is null.");
        }

        // Kept in a field, so the callbacks use whichever listener is set when the response
        // arrives.
        this.resultListener = listener;

        ApiRequestTask2 requestTask = new ApiRequestTask2(SocialOpenWebResponse.class, 3, new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // Cleared before the listener runs, so the listener can start a new request right
                // away.
                SocialOpenWebTask.this.task = null;
                if (resultListener != null) {
                    resultListener.onSuccess((SocialOpenWebResponse) result);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                SocialOpenWebTask.this.task = null;
                if (resultListener != null) {
                    resultListener.onFailure(errorMessage);
                }
            }
        });

        String url = "/auth-api/v1/social_open_web/";

        ObjectMapper mapper = new ObjectMapper();
        String body = null;
        try {
            body = mapper.writeValueAsString(new Request(accessToken, authProvider.getName(),
                firebaseInstanceId));
        } catch (IOException e) {
            // Thrown before task is set, so a body that fails to serialize doesn't block a later
            // call.
            throw new IllegalArgumentException("Failed to create request body. " + e.getMessage());
        }

        // The thread-pool executor lets this request run alongside other async tasks instead of
        // waiting behind them on the serial default.
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, body);
        task = requestTask;
    }
}
