package com.brivoro.android.paint.tablet.api;

import android.os.AsyncTask;

/**
 * One running request of a screen; cancel() drops its callback and stops the task.
 */
public final class CancelableApiRequest {

    public Object callback;

    public AsyncTask task;

    public synchronized void cancel() {
        callback = null;
        if (task != null) {
            task.cancel(false);
        }
        task = null;
    }
}
