package com.brivoro.android.paint.tablet.api;

import java.util.List;

/**
 * ApiCallback
 */
public interface ApiCallback {

	/**
	 * Called when an API request was successful
	 *
	 * @param response		The API response
	 */
	void onSuccess(List response);

	/**
	 * Called when an API request failed.
	 *
	 * @param error			The API error
	 */
	void onFailure(ApiError error);
}
