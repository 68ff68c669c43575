/*
 * Runs one social login request at a time. start serializes the provider name and token to JSON,
 * posts it to the social_login path on a pooled background task, and records that task in the task
 * field. Both callbacks clear the field under the same lock start holds, then forward the
 * LoginResponse or error text to the current listener, if any.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.android.paint.tablet.ui.activity.SnsAuthCallback;
import com.brivoro.auth.api.json.login.response.LoginResponse;

import java.io.IOException;

/**
 * ソーシャル認証を行うタスクです
 */
public final class SocialLoginTask {
    /** social_login のリクエスト本文 */
    static final class Request {
        /**
         * Jackson writes these two fields under the names provider and token, for example
         * {"provider":"x","token":"y"}.
         */
        @JsonProperty("provider")
        public final String provider;
        @JsonProperty("token")
        public final String token;

        Request(String provider, String token) {
            this.provider = provider;
            this.token = token;
        }
    }

    /** 結果を受け取るコールバック */
    public interface Callback {
        void onSuccess(LoginResponse response);

        void onFailure(String message);
    }

    /** コールバックを伝達するリスナ */
    public SnsAuthCallback listener;
    
    /** 実行中のタスク */
    public ApiRequestTask2 task;

    /**
     * ソーシャル認証を開始します。
     * 
     * このオブジェクトのインスタンスに実行中のタスクがある場合には例外が発生します。
     * 
     * @param context 呼び出し元のコンテクスト
     * @param authProvider プロバイダ
     * @param parameters プロバイダの API に必要なパラメータ
     * @param listener 結果を受け取るリスナ
     */
    public final synchronized void start(Context context, AuthProvider authProvider, String parameters, SnsAuthCallback listener) {
        // A recorded task means the previous request has not called back yet, so a second start is
        // refused.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        if (context == null || authProvider == null || parameters == null) {
            throw new IllegalArgumentException("context, authProvider or token is null.");
        }
        
        this.listener = listener;
        
        ApiRequestTask2 task = new ApiRequestTask2(LoginResponse.class, 3, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // The callbacks lock the same object as the synchronized start. Because start
                // records the task only after executeOnExecutor, a callback cannot clear the field
                // before it is set.
                synchronized (SocialLoginTask.this) {
                    SocialLoginTask.this.task = null;
                    if (SocialLoginTask.this.listener != null) {
                        SocialLoginTask.this.listener.onSuccess((LoginResponse) response);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                synchronized (SocialLoginTask.this) {
                    SocialLoginTask.this.task = null;
                    if (SocialLoginTask.this.listener != null) {
                        SocialLoginTask.this.listener.onFailure(errorMessage);
                    }
                }
            }
        });

        try {
            Request request = new Request(authProvider.getName(), parameters);
            // The body is serialized before executeOnExecutor runs. A failure throws
            // IllegalArgumentException with no task started or recorded, so start can be called
            // again.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/auth-api/v1/social_login/", new ObjectMapper().writeValueAsString(request));
            this.task = task;
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to create request body. " + e.getMessage());
        }
    }
}
