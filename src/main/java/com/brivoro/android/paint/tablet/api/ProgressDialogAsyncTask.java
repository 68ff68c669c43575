/*
 * Shows a progress dialog with a preloaded message while the task runs, and keeps the screen from
 * rotating during that time. onPreExecute locks the orientation and opens the dialog.
 * onPostExecute restores free rotation, dismisses the dialog and drops the Activity, dialog and
 * message references, so an instance serves a single run.
 */
package com.brivoro.android.paint.tablet.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;

/**
 * ProgressDialog付きのAsyncTask。
 */
public class ProgressDialogAsyncTask extends AsyncTask<Void, Void, Void> {

    private Activity mActivity;
    private ProgressDialog mProgressDialog;
    private String mMessage;

    /**
     * コンストラクタ。
     *
     * @param activity メッセージを表示する対象のActivity
     * @param messageId メッセージのリソースID
     */
    public ProgressDialogAsyncTask(Activity activity, int messageId) {
        mActivity = activity;
        // The message text is resolved once here, so the resource ID must be valid for this
        // Activity.
        mMessage = activity.getString(messageId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();

        //プログレス表示中は端末を回転させないようにする
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        // There is no title, and the final false keeps the user from cancelling the dialog with
        // Back.
        mProgressDialog = ProgressDialog.show(
                mActivity,
                null,
                mMessage,
                false,
                false
        );

        mProgressDialog.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Void doInBackground(Void... params) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPostExecute(Void args) {
        super.onPostExecute(args);

        //プログレス表示が終わったら、端末回転を有効にする
        try {
            // Any exception from these two calls is swallowed so that the references below are
            // still cleared.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mProgressDialog.dismiss();
        } catch (Exception e) {
        }

        //メモリリーク回避のため
        mActivity = null;
        mProgressDialog = null;
        mMessage = null;
    }

}
