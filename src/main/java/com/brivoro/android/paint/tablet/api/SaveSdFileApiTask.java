/*
 * Saves the current painting into a temporary folder under the caller's file name through the
 * native PaintActivity calls, always with the option flag true. It then checks only that the
 * written file can be opened. doInBackground returns the name on success, or "" with mMessage set.
 * onPostExecute turns that into onSuccess or onFailure and drops the result once cancelled.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtils;

import org.apache.commons.lang.StringUtils;

public class SaveSdFileApiTask extends AsyncTask<Object, Void, String> {

    @SuppressWarnings("unused")
    private static final String TAG = "SaveSdFileApiTask";

    private Callback mCallback;
    private String mMessage;

    public SaveSdFileApiTask(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCancelled() {
        mCallback = null;
        super.onCancelled();
    }

    @Override
    public String doInBackground(Object... params) {
        // params must be Context, file name and folder path in that order. The folder needs its
        // trailing separator because the name is joined by plain concatenation.
        Context context = (Context) params[0];
        String fileName = (String) (params[1]);
        String tmpFolder = (String) (params[2]);

        PaintActivity.nSetTmpFolder(tmpFolder);
        boolean result = PaintActivity.nSaveMDPWithOption(tmpFolder + fileName, true);
        // Both failure paths share one message and return "" to signal failure.
        if (!result) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return "";
        }
        if (!FileUtils.canOpenMDP(tmpFolder + fileName)) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return "";
        }

        return fileName;
    }

    @Override
    public void onPostExecute(String result) {
        if (mCallback == null) {
            return;
        }

        if (!StringUtils.isEmpty(result)) {
            mCallback.onSuccess(result);
            return;
        }

        mCallback.onFailure(mMessage);
    }

    public interface Callback {
        /**
         * Called when success.
         */
        void onSuccess(String fileName);

        /**
         * Called when any error occurs
         *
         * @param reason failure reason
         */
        void onFailure(String reason);
    }
}
