/*
 * Base for background work that shows a spinner dialog the user cannot dismiss and locks screen
 * orientation before running; onFinished, when called, restores orientation, closes the dialog and
 * drops every held reference.
 */
package com.brivoro.android.paint.tablet.api;

import android.app.ProgressDialog;

public abstract class BlockingProgressTask extends android.os.AsyncTask<Void, Void, Void> {
    public android.app.Activity activity;
    public String message;
    public android.app.ProgressDialog progressDialog;

    public BlockingProgressTask(android.app.Activity activity, int messageId) {
        this.activity = activity;
        // The message is resolved once here, so the constructor needs a live activity and a valid
        // string resource id.
        this.message = activity.getString(messageId);
    }

    public void onFinished(Void  _void) {
        super.onPostExecute(_void);
        try {
            // Errors are swallowed so the references below are always cleared.
            this.activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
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
        // Locks the current orientation so the activity does not rotate while the dialog is
        // shown.
        this.activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // With cancelable set to false, neither back nor outside taps close the dialog; only the
        // dismiss call in onFinished does.
        this.progressDialog = ProgressDialog.show(this.activity, null, this.message, false, false);
        this.progressDialog.show();
    }
}
