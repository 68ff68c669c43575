package com.brivoro.android.paint.tablet.api;

import android.app.ProgressDialog;

/**
 * Locks the screen orientation and shows a modal progress dialog while the task runs; onFinished
 * restores both.
 */
public abstract class BlockingProgressTask extends android.os.AsyncTask<Void, Void, Void> {
    public android.app.Activity activity;
    public String message;
    public android.app.ProgressDialog progressDialog;

    public BlockingProgressTask(android.app.Activity arg0, int message) {
        this.activity = arg0;
        this.message = arg0.getString(message);
    }

    public void onFinished(Void  _void) {
        super.onPostExecute(_void);
        try {
            // -1 returns the orientation to unspecified. Errors are swallowed so the references
            // below are always cleared.
            this.activity.setRequestedOrientation(-1);
            this.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        this.activity = null;
        this.progressDialog = null;
        this.message = null;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // 14 locks the current orientation so the activity does not rotate while the dialog is
        // shown.
        this.activity.setRequestedOrientation(14);
        this.progressDialog = ProgressDialog.show(this.activity, null, this.message, false, false);
        this.progressDialog.show();
    }
}
