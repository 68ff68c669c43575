/*
 * Sends one SNS token exchange request at a time. exchangeToken serializes an app key, a uuid and
 * a token as JSON and runs the request through ApiRequestTask2. TaskCallback then forwards the
 * parsed ExchangeTokenResponse or the error message to the stored SnsAuthCallback. The task field
 * serves as the busy marker: it is cleared only when the request reports back, and only then may a
 * new exchange start.
 */
package com.brivoro.android.paint.tablet.api;

import android.os.AsyncTask;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.model.auth.ExchangeTokenResponse;
import com.brivoro.android.paint.tablet.ui.activity.SnsAuthActivity;
import com.brivoro.android.paint.tablet.ui.activity.SnsAuthCallback;

import java.io.IOException;

/**
 * Exchanges an SNS authentication token.
 */
public final class SnsTokenExchanger {

    /** exchange のリクエスト本文 */
    static final class Request {
        /**
         * JSON keys for the request body; ObjectMapper writes these public fields under these
         * names.
         */
        @JsonProperty("app_key")
        public final String appKey;
        @JsonProperty("uuid")
        public final String uuid;
        @JsonProperty("token")
        public final String token;

        Request(String appKey, String uuid, String token) {
            this.appKey = appKey;
            this.uuid = uuid;
            this.token = token;
        }
    }

    /** 結果を受け取るコールバック */
    public interface Callback {
        void onSuccess(ExchangeTokenResponse response);

        void onFailure(String message);
    }

    public SnsAuthCallback callback;
    public ApiRequestTask2 task;

    /**
     * Send a request to exchange tokens.
     *
     * @param context  context
     * @param uuid     uuid
     * @param token    token
     * @param callback callback
     * @throws IllegalStateException if called before previous request finishes
     */
    public final synchronized void exchangeToken(SnsAuthActivity context, String uuid,
                                            String token, SnsAuthCallback callback) {

        // A non-null task means an exchange is still pending, since only TaskCallback clears it.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (uuid == null) {
            throw new IllegalArgumentException("context, uuid or token is null.");
        }

        this.callback = callback;
        ApiRequestTask2 t = new ApiRequestTask2(ExchangeTokenResponse.class,
                3, new TaskCallback(this));
        // The body is serialized before executeOnExecutor runs. If serialization fails, the
        // IOException becomes an IllegalArgumentException, the request is never started and task
        // stays null, so a later call can still run.
        try {
            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context, "/auth-api/v1/exchange/",
                    new ObjectMapper().writeValueAsString(
                            new Request("YOUR_APP_KEY", uuid, token)));

        } catch (IOException e) {
            throw new IllegalArgumentException(
                    "Failed to create request body. " + e.getMessage());
        }
        task = t;
    }

    private static final class TaskCallback implements ResponseListener {

        final SnsTokenExchanger exchanger;

        TaskCallback(SnsTokenExchanger exchanger) {
            this.exchanger = exchanger;
        }

        @Override
        public void onSuccess(Object response) {
            //noinspection SynchronizeOnNonFinalField
            synchronized (exchanger.task) {
                SnsAuthCallback callback = exchanger.callback;

                if (callback != null) {
                    callback.onSuccess((ExchangeTokenResponse)response);
                }

                // Clearing task lets the next exchangeToken call proceed instead of throwing
                // IllegalStateException.
                exchanger.task = null;
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            //noinspection SynchronizeOnNonFinalField
            synchronized (exchanger.task) {
                SnsAuthCallback callback = exchanger.callback;
                if (callback != null) {
                    callback.onFailure(errorMessage);
                }

                // Clears the busy marker after a failure as well, so a retry is allowed.
                exchanger.task = null;
            }
        }
    }
}
