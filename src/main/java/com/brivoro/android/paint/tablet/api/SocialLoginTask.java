package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.android.paint.tablet.ui.activity.SnsAuthCallback;
import com.brivoro.auth.api.json.login.response.LoginResponse;

import java.io.IOException;

/**
 * ソーシャル認証を行うタスクです
 */
public final class SocialLoginTask {
    /** コールバックを伝達するリスナ */
    public SnsAuthCallback listener;
    
    /** 実行中のタスク */
    public ApiRequestTask task;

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
        // One login per instance. task is set only after the request has started, so a failed body
        // serialization leaves the instance usable again.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        // listener may be null; the other three arguments are required.
        if (context == null || authProvider == null || parameters == null) {
            throw new IllegalArgumentException("context, authProvider or token is null.");
        }
        
        this.listener = listener;
        
        ApiRequestTask task = new ApiRequestTask(LoginResponse.class, 3, new SocialLoginTask$1(this));

        try {
            SocialLoginTask$Request request = new SocialLoginTask$Request(authProvider.getName(), parameters);
            // Runs on the shared thread pool rather than the serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/auth-api/v1/social_login/", new ObjectMapper().writeValueAsString(request));
            this.task = task;
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to create request body. " + e.getMessage());
        }
    }
}
