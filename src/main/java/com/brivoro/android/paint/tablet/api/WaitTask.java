/*
 * Sleeps on a background thread for a caller-given number of milliseconds, then calls onSuccess on
 * the UI thread unless the task was cancelled.
 */
package com.brivoro.android.paint.tablet.api;

import android.os.AsyncTask;

/**
 * 単に指定したミリ秒だけスレッドをスリープさせるタスク
 */
public class WaitTask extends AsyncTask<Object, Void, Boolean> {

	@SuppressWarnings("unused")
	private static final String TAG = "WaitTask";

	private Callback mCallback;

	public WaitTask(Callback callback) {
		mCallback = callback;
	}

	@Override
	public void onCancelled() {
		mCallback = null;
		super.onCancelled();
	}

	@Override
	public Boolean doInBackground(Object... params) {
		// params[0] must be a Long; a boxed Integer throws ClassCastException.
		Long milliSeconds = (Long) params[0];
        try {
            // An interrupt ends the sleep early, and the task still returns true.
            Thread.sleep(milliSeconds);
        } catch (InterruptedException e) {
            // do nothing
        }
        return true;
	}

	@Override
	public void onPostExecute(Boolean result) {
        if (mCallback == null) {
            return;
        }

        mCallback.onSuccess();
	}

	public interface Callback {
		/**
		 * Called when success.
		 */
		void onSuccess();
	}
}
