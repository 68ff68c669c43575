package com.brivoro.android.paint.tablet.api;

import android.os.AsyncTask;

/**
 * Base of the app's file tasks that save the canvas and send it (DriveVersionUploadTask,
 * MdpSaveTask): an AsyncTask whose subclasses run their work in doInBackground and report it in
 * onPostExecute, or drop their listener in onCancelled.
 */
public abstract class HeapArrangingTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
