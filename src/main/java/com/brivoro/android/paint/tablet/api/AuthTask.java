package com.brivoro.android.paint.tablet.api;

import android.os.AsyncTask;

/**
 * Login-state task of the screens that check the login first: an ApiTask of the given type
 * (0: allocate a visitor key, reported to a LoginErrorHandler; 6: fetch the profile, reported to a
 * ProfileCallback). The listener may be set after construction, until execute.
 */
public final class AuthTask extends AsyncTask<Object, Void, Object> {

    public final int taskType;

    /** Receives the result as the ApiTask of taskType reports it. */
    public Object listener;

    private ApiTask task;

    public AuthTask(int taskType) {
        this.taskType = taskType;
    }

    public AuthTask(Object listener, int taskType) {
        this.taskType = taskType;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        task = new ApiTask(listener, taskType);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return task.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        task.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        // As ApiTask: a cancelled task reports nothing.
        listener = null;
        if (task != null) {
            task.callback = null;
        }
        super.onCancelled();
    }
}
