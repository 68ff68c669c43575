package com.brivoro.android.paint.tablet.api;

import com.brivoro.auth.api.json.login.response.LoginResponse;

/**
 * Result of the sign-up request of a {@link SignUpRunner}: frees the runner for the next call and
 * passes the result on to the runner's listener.
 */
public final class SignUpTask implements ResponseListener {

    /** 新規登録の結果を受け取るコールバック */
    public interface Callback {
        void onSuccess(LoginResponse response);

        void onFailure(String message);
    }

    public final SignUpRunner runner;

    public SignUpTask(SignUpRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onSuccess(Object response) {
        synchronized (runner) {
            runner.task = null;
            if (runner.listener != null) {
                runner.listener.onSuccess((LoginResponse) response);
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        synchronized (runner) {
            runner.task = null;
            if (runner.listener != null) {
                runner.listener.onFailure(errorMessage);
            }
        }
    }
}
