package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.android.paint.tablet.model.auth.SocialVerifyResponse;

import java.io.IOException;

/**
 * Allows one verify request per instance at a time. A non-null mTask marks a request in flight,
 * and both callbacks set it back to null.
 */
public class SocialVerifyTask {
	private AsyncTask<Object, Void, SocialVerifyResponse> mTask;
	private Callback mCallback;

	public static class SocialVerifyRequestBody {
		public String provider;
		public String token;

		public SocialVerifyRequestBody(String provider, String token) {
			this.provider = provider;
			this.token = token;
		}
	}

	public static class SocialVerifyRequest {
		public SocialVerifyRequestBody body;

		public SocialVerifyRequest(String provider, String token) {
			this.body = new SocialVerifyRequestBody(provider, token);
		}
	}

	/**
	 * Produces {"body":{"provider":…,"token":…}} from the public fields of the request classes.
	 */
	private static String createBody(final String provider, final String token) throws IOException {
		SocialVerifyRequest request = new SocialVerifyRequest(provider, token);
		ObjectMapper objectMapper = new ObjectMapper();
		return objectMapper.writeValueAsString(request);
	}

	/**
	 * Cancels the task. Sets internal task to null To use the task again you need
	 * to call {@link #fetch(Context, AuthProvider, String, Callback)} again
	 */
	public synchronized void cancel() {
		// The callback is cleared before cancelling so a late result is discarded. cancel(false)
		// lets a running request complete.
		mCallback = null;

		if (mTask != null) {
			mTask.cancel(false);
		}
		mTask = null;
	}

	/**
	 * Sends the social verify request asynchronously
	 *
	 * @param context Application Context
	 * @param authProvider The authentication provider
	 * @param token The auth token
	 * @param callback Listener for success and failure callback
	 * @throws IllegalStateException When guard clause Mutex is not satisfied
	 */
	public synchronized void fetch(final Context context, AuthProvider authProvider, String token, Callback callback)
			throws IllegalStateException {

		// Guard clause
		if (mTask != null) {
			throw new IllegalStateException("This task can't run concurrently.");
		}
		if (context == null || authProvider == null || token == null) {
			throw new IllegalArgumentException("context, authProvider or token is null.");
		}

		mCallback = callback;

		// Create a task to send the request asynchronously
		BrivoroTask<SocialVerifyResponse> task = new BrivoroTask<SocialVerifyResponse>(SocialVerifyResponse.class,
				new BrivoroTask.Callback<SocialVerifyResponse>() {
					@Override
					public void onSuccess(final SocialVerifyResponse socialVerifyResponse) {
						// This locks the outer instance, as cancel and fetch do, before clearing
						// mTask.
						synchronized (SocialVerifyTask.this) {
							if (mCallback != null) {
								mCallback.onSuccess(socialVerifyResponse);
							}
							mTask = null;
						}
					}

					@Override
					public void onFailure(final String reason) {
						synchronized (SocialVerifyTask.this) {
							if (mCallback != null) {
								mCallback.onFailure(reason);
							}
							mTask = null;
						}
					}
				});

		try {
			String endPoint = "/auth-api/v1/social_verify/";
			String body = createBody(authProvider.getName(), token);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, endPoint, body);
			// mTask is set only after the task has started. A body serialization failure leaves it
			// null so fetch can be called again.
			mTask = task;
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to create request body. " + e.getMessage());
		}
	}

	public interface Callback {
		/**
		 * Called when success.
		 */
		void onSuccess(SocialVerifyResponse response);

		/**
		 * Called when any error occurs
		 * 
		 * @param reason failure reason
		 */
		void onFailure(String reason);
	}
}
