/*
 * Starts a single account sign-up. It serializes the nickname, email and password to JSON and
 * posts it through ApiRequestTask2 on the thread pool, with SignUpTask handling the LoginResponse.
 * It keeps the task so that a second call throws.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.ui.activity.ActivityCallbackHandler;
import com.brivoro.auth.api.json.login.response.LoginResponse;

import java.io.IOException;

/**
 * アカウントの新規登録処理
 */
public final class SignUpRunner {
    public ActivityCallbackHandler listener;
    public ApiRequestTask2 task;

    /**
     * Synchronized so two callers cannot both pass the null check on task.
     */
    public final synchronized void startSignUp(Context context, String nickname, String email, String password, ActivityCallbackHandler listener) {
        // すでに実行中の場合は、実行しない
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        this.listener = listener;

        ApiRequestTask2 signUpTask = new ApiRequestTask2(LoginResponse.class, 3, new SignUpTask(this));
        try {
            signUpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    "/auth-api/v1/signup/",
                    new ObjectMapper().writeValueAsString(new SignUpRequest(nickname, email, password)));
            // task is set only after the task has been submitted, so a serialization failure
            // leaves the runner able to start again.
            task = signUpTask;
        } catch (IOException e) {
            // A JSON writing failure is turned into an unchecked exception, and no request is
            // sent.
            throw new IllegalArgumentException("Failed to create request body. " + e.getMessage());
        }
    }
}
