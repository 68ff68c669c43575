/*
 * Runs a single contest-list GET and hands either the contests or a failure to the caller's
 * ContestCallback. load sets task and callback under the loader's lock. Both result handlers read
 * the callback and clear task under that same lock, then call the callback outside it. cancel
 * clears the callback first, so a result arriving after cancelling is dropped.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.contest.ContestListResponse;

/**
 * Loads the contest list (GET /pub-api/v1/contests/) for the home community tab and the contests
 * screen. One load at a time; the result goes to the ContestCallback on the main thread.
 */
public final class ContestListLoader {

    public ApiRequestTask task;
    public ContestCallback callback;

    public synchronized void load(Context context, ContestCallback callback) {
        // A second load is refused until the first has reported or been cancelled, because task is
        // cleared only in those places.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }
        this.callback = callback;
        task = new ApiRequestTask(ContestListResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ContestCallback cb;
                // Clearing task here allows the next load; the callback runs after the lock is
                // released.
                synchronized (ContestListLoader.this) {
                    cb = ContestListLoader.this.callback;
                    task = null;
                }
                if (cb != null) {
                    // Only the contest list from the response body is passed on.
                    cb.onSuccess(((ContestListResponse) result).getBody().getContests());
                }
            }

            @Override
            public void onError(String errorMessage) {
                ContestCallback cb;
                synchronized (ContestListLoader.this) {
                    cb = ContestListLoader.this.callback;
                    task = null;
                }
                if (cb != null) {
                    cb.onFailure();
                }
            }
        });
        // A GET: the json parameter is null.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/pub-api/v1/contests/", null);
    }

    public synchronized void cancel() {
        // Once the callback is cleared, a handler that still runs finds null and reports nothing.
        callback = null;
        if (task != null) {
            task.cancel(false);
        }
        task = null;
    }
}
