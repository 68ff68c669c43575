/*
 * Shows a non-cancelable progress dialog with the processing message and locks screen orientation
 * while work runs in the background. Subclasses put their work in runInBackground, because
 * doInBackground is final and only calls it. onPostExecute forwards to onTaskFinished, which
 * unlocks orientation, dismisses the dialog and drops the activity reference.
 */
package com.brivoro.android.paint.tablet.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.brivoro.android.paint.tablet.R;

/**
 * プログレス表示が最初と最後についているタスク
  */
public class ProgressTask extends AsyncTask<Void, Void, Void> {
    private Activity activity;
    private String message;
    private ProgressDialog progressDialog;

    /**
     * コンストラクタ
     * @param activity アクティビティ
     */
    public ProgressTask(Activity activity) {
        this.activity = activity;
        message = activity.getString(R.string.message_processing);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // SCREEN_ORIENTATION_LOCKED exists only from API 18, so older devices keep rotating during
        // the task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        // The last two arguments mark the dialog as not indeterminate and not cancelable, so the
        // user cannot dismiss it.
        progressDialog = ProgressDialog.show(activity, null, message, false, false);
        progressDialog.show();
    }

    /**
     * タスクが終了した時
     * @param aVoid ここで呼ばれるときはかならずnullになる
     */
    protected void onTaskFinished(Void aVoid) {

        super.onPostExecute(aVoid);

        // Failures while unlocking or dismissing are printed and ignored, so the references below
        // are still cleared.
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // activityを外しておく
        activity = null;
        progressDialog = null;
        message = null;
    }

    /**
     * バックグラウンドで実行する処理
     * @param aVoid ここで呼ばれるときはかならずnullになる
     * @return null
     */
    protected Void runInBackground(Void... aVoid) {

        return null;
    }

    @Override
    final protected Void doInBackground(Void... voids) {

        Void aVoid = runInBackground(voids);
        return aVoid;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onTaskFinished(aVoid);
    }
}
