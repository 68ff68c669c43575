/*
 * Starts one asynchronous GET for a user's public information by id, using a BrivoroGetTask with a
 * UserInfoGetResultHandler built on this instance. A non-null mTask blocks further fetches, and
 * cancel clears both the task and the callback.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.user.UserInfoResponse;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponseBody;

public class UserInfoGetTask {

	/**
	 * Package-private, so other classes in this package can reach these fields.
	 */
	AsyncTask mTask;
	Callback mCallback;

	public interface Callback {
		/**
		 * Called when success.
		 * @param body ユーザ情報
		 */
		void onSuccess(UserInfoResponseBody body);

		/**
		 * 何らかの理由で失敗した時に呼び出す
		 * @param error ApiError
		 */
		void onFailure(ApiError error);
	}

	/**
	 * 現在実行中のタスクがあればキャンセルする。
	 */
	public synchronized void cancel() {
		// The callback is cleared before cancelling, so no result reaches the caller afterwards.
		mCallback = null;
		if (mTask != null) {
			mTask.cancel(false);
		}
		mTask = null;
	}

	/**
	 * 指定したIDのユーザ情報を取得する
	 * @param context アプリケーションコンテキスト
	 * @param id ユーザID
	 * @param callback 成功／失敗のコールバック
	 * @throws IllegalStateException すでに実行中の場合
	 * @throws IllegalArgumentException contextがnullの場合、またはidがnullの場合
	 */
	public synchronized void fetchUserData(final Context context, String id, Callback callback)
			throws IllegalStateException, IllegalArgumentException {

		// 二重起動防止
		if (mTask != null) {
			throw new IllegalStateException("This task can't run concurrently.");
		}
		if (context == null) {
			throw new IllegalArgumentException("context must not be null.");
		}
		if (id == null) {
			throw new IllegalArgumentException("id must not be null.");
		}

		mCallback = callback;

		// タスクの作成と実行
		BrivoroGetTask<UserInfoResponse> task = new BrivoroGetTask<UserInfoResponse>(
				UserInfoResponse.class, new UserInfoGetResultHandler(this));
		// For id "42" the endpoint is "/pub-api/v1/users/42/". The id is inserted without any
		// encoding.
		String endPoint = "/pub-api/v1/users/" + id + "/";
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, endPoint, "");
		// mTask is set only after the task has started, and it is the field the concurrency check
		// tests.
		mTask = task;
	}

}
