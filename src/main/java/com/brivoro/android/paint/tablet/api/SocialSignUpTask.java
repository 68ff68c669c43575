/*
 * Sends a social sign-up request with the provider name, access token, chosen username and
 * Firebase instance id, and hands the resulting LoginResponse or error message to a Callback. Only
 * one request may run at a time: task holds it until either outcome clears it, and a call while it
 * is set throws.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.auth.api.json.login.response.LoginResponse;

import java.io.IOException;

public final class SocialSignUpTask {

	private static class Request {

		@JsonProperty("provider")
		private String mProvider;

		@JsonProperty("access_token")
		private String mAccessToken;

		@JsonProperty("username")
		private String mUsername;

        /**
         * Firebase instance id
         */
        @JsonProperty("firebase_instance_id")
        private String firebaseInstanceId;

		/**
		 * Constructor
		 */
		Request(
				@JsonProperty("provider")
				String provider,
				@JsonProperty("access_token")
				String accessToken,
				@JsonProperty("username")
				String username,
                @JsonProperty("firebase_instance_id")
				String firebaseInstanceId
		) {
			mProvider = provider;
			mAccessToken = accessToken;
			mUsername = username;
			this.firebaseInstanceId = firebaseInstanceId;
		}
	}

	public ApiRequestTask2 task;
	/** 登録結果を受け取るコールバック */
	public interface Callback {
		void onSuccess(LoginResponse response);

		void onFailure(String message);
	}

	public Callback resultListener;

	public final synchronized void startSocialSignUp(Context context, AuthProvider authProvider,
                                        String accessToken, String username, String firebaseInstanceId, Callback listener) {
		// 既に走っている場合はエラー
		if (null != task) {
			throw new IllegalStateException("This task can't run concurrently.");
		}

		// 引数が足りない場合もエラー
		//noinspection ConstantConditions
		if (null == authProvider || null == accessToken || null == username) {
			// Reached when authProvider, accessToken or username is null. firebaseInstanceId isn't
			// checked and goes out as a JSON null.
			throw new IllegalArgumentException("context, authProvider, token or name is null.");
		}

		this.resultListener = listener;

		ApiRequestTask2 requestTask = new ApiRequestTask2(LoginResponse.class, 3, new ResponseListener() {
			@Override
			public void onSuccess(Object result) {
				// Cleared before the listener runs, so the listener may start another sign-up.
				SocialSignUpTask.this.task = null;
				if (resultListener != null) {
					resultListener.onSuccess((LoginResponse) result);
				}
			}

			@Override
			public void onFailure(String errorMessage) {
				// Clearing task lets the next call start; the message goes to the listener.
				SocialSignUpTask.this.task = null;
				if (resultListener != null) {
					resultListener.onFailure(errorMessage);
				}
			}
		});

		String url = "/auth-api/v1/social_signup/";

		ObjectMapper mapper = new ObjectMapper();
		String body = null;
		try {
			body = mapper.writeValueAsString(new Request(authProvider.getName(), accessToken, username, firebaseInstanceId));
		} catch (IOException e) {
			// The exception comes before task is set, so later calls aren't blocked.
			throw new IllegalArgumentException("Failed to create request body. " + e.getMessage());
		}
		// Runs on the shared pool rather than the serial default executor, and task is stored only
		// after the request has started.
		requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, body);
		task = requestTask;
	}
}
