/*
 * Posts a JSON-wrapped argument to the open_web auth endpoint and routes the parsed response to a
 * callback, optionally behind a blocking spinner. Each loader keeps at most one stored task:
 * execute saves the task and callback, cancel clears both, and synchronized methods guard these
 * two fields.
 */
package com.brivoro.android.paint.tablet.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.auth.api.json.open_web.response.OpenWebResponse;

public final class OpenWebUrlLoader {
    public OpenWebUrlGetTask.Callback callback;
    public ApiRequestTask2 task;

    public static final void openWithProgress(Context c, OpenWebUrlGetTask.Argument argument)
    {
        // The spinner cannot be cancelled by the user, and it is handed to OpenWebProgressCallback
        // together with the context, since nothing else here keeps a reference to it.
        ProgressDialog progressDialog = new ProgressDialog(c);
        String s = c.getResources().getString(R.string.message_processing);
        progressDialog.setMessage(s);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A new loader is made for each call, so the busy check in execute never fires on this
        // path.
        OpenWebUrlLoader loader = new OpenWebUrlLoader();
        loader.execute(c, argument, new OpenWebProgressCallback(c, progressDialog));
    }

    public static final void openUrl(Context c, String location)
    {
        openWithProgress(c, new OpenWebUrlGetTask.Argument(location));
    }

    public final synchronized void cancel()
    {
        callback = null;
        if (task != null) {
            // cancel(false) does not interrupt a request already running; AsyncTask then calls
            // onCancelled instead of onPostExecute.
            task.cancel(false);
        }
        task = null;
    }

    public final synchronized void execute(Context c, OpenWebUrlGetTask.Argument argument, OpenWebUrlGetTask.Callback listener)
    {
        // A second call while a task is stored fails at once through the new listener and leaves
        // the first request and its callback untouched.
        if (task != null) {
            listener.onFailure(new MessageException(c.getString(R.string.message_downloading)));
            return;
        }

        callback = listener;

        if(c == null)
            throw new IllegalArgumentException("context must not be null.");

        ApiRequestTask2 apiRequestTask2 = new ApiRequestTask2(
                OpenWebResponse.class,
                3,
                new OpenWebResponseListener(this)
        );
        // Runs on the shared thread pool rather than the serial executor; the body sent is
        // {"body": followed by the Gson JSON of the argument and a closing brace.
        apiRequestTask2.executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,
            c,
            "/auth-api/v1/open_web/",
            "{\"body\": " + new Gson().toJson(argument) + " }");
        task = apiRequestTask2;
    }

    public final synchronized void executeForUrl(Context context, String location, OpenWebUrlGetTask.Callback listener)
    {
        execute(context, new OpenWebUrlGetTask.Argument(location), listener);
    }
}
