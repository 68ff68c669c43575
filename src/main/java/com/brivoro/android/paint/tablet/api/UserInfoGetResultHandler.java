package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.user.UserInfoResponse;

/**
 * Hands the result of a UserInfoGetTask request to the task's callback, under the task's lock, and
 * clears the running task so the next fetch can start.
 */
final class UserInfoGetResultHandler implements BrivoroGetTask.Callback<UserInfoResponse> {

	private final UserInfoGetTask owner;

	UserInfoGetResultHandler(UserInfoGetTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(UserInfoResponse result) {
		synchronized (owner) {
			if (owner.mCallback != null) {
				owner.mCallback.onSuccess(result.getBody());
			}
			owner.mTask = null;
		}
	}

	@Override
	public void onFailure(ApiError e) {
		synchronized (owner) {
			if (owner.mCallback != null) {
				owner.mCallback.onFailure(e);
			}
			owner.mTask = null;
		}
	}
}
