/*
 * Marks or unmarks one product as a favorite by sending a PUT or a DELETE to the favorite-products
 * endpoint on a background thread. setFavorite checks its arguments, builds the request through
 * ApiRequestFactory, starts an AsyncTask on the thread pool and stores it in the task field.
 * onPostExecute clears that field under the same lock, so calling setFavorite again before the
 * request finishes throws.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class FavoriteTask {

	private static final String TAG = FavoriteTask.class.getSimpleName();
	/**
	 * This is non-null while a request is in flight, and setFavorite uses it to refuse overlapping
	 * calls.
	 */
	private AsyncTask task;
	private FavoriteCallback callback;

	public FavoriteTask() {
	}

	public synchronized final void setFavorite(Context context, String productId,
			boolean favorite) {
		if (task != null) {
			throw new IllegalStateException("This task can't run concurrently.");
		}
		if (context == null) {
			throw new IllegalArgumentException("context must not be null.");
		}
		if (productId == null) {
			throw new IllegalArgumentException("id must not be null.");
		}

		callback = null;

		// For product id 42 the URL is the base API URL followed by
		// /pub-api/v1/favorite_products/42/, trailing slash included.
		String apiUrl = ApiRequestFactory.getApiUrl(context) + "/pub-api/v1/favorite_products/"
				+ productId + "/";
		final Request request;
		// A true value sends a PUT with an empty body, and a false value sends a DELETE with no
		// body.
		if (favorite) {
			request = ApiRequestFactory.buildPutRequest(context, apiUrl, "");
		} else {
			request = ApiRequestFactory.buildDeleteRequest(context, apiUrl);
		}

		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			private String errorMessage;

			@Override
			protected final Boolean doInBackground(Void... params) {
				return doRequest();
			}

			@Override
			protected final void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// This locks the same monitor as the synchronized setFavorite, so clearing task
				// can't interleave with the check at the start of a new call.
				synchronized (FavoriteTask.this) {
					if (callback != null) {
						// FavoriteCallback declares no methods, so there is nothing to notify
					}
					FavoriteTask.this.task = null;
				}
			}

			private Boolean doRequest() {
				try {
					Response response = new OkHttpClient().newCall(request).execute();
					try {
						if (response.isSuccessful()) {
							// success
							return true;
						} else {
							// error
							errorMessage = response.message();
							return false;
						}
					} finally {
						// The body is closed on both the success and the error path so the
						// connection is released; if execute throws, there is no response to
						// close.
						response.body().close();
					}
				} catch (IOException e) {
					// network error
					e.printStackTrace();
					errorMessage = e.getMessage();
					return false;
				}
			}

		};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// The field is set only after the task starts, but onPostExecute waits for this lock, so
		// it can't clear the field before this assignment is done.
		this.task = task;
	}

	public interface FavoriteCallback {
	}
}
