/*
 * Saves the current drawing as an MDP file on a background thread through native PaintActivity
 * calls, then reports the file name or an error message to a listener. Params are a Context, a
 * file name and a temp folder. The folder is set on the native side and then joined to the name by
 * plain concatenation, so any separator must already be part of one of them. An empty-string
 * result signals failure to onPostExecute.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.FileUtil;

import org.apache.commons.lang.StringUtils;

/**
 * MDPを保存するタスク
 */
public class SaveMdpTask extends AsyncTask {
    private static final String TAG = "ap";
    private SaveListener listener;
    private String errorMessage;

    public interface SaveListener {
        void onSuccess(String path);
        void onError(String message);
    }

    public SaveMdpTask(SaveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCancelled() {
        listener = null;
        super.onCancelled();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        final Context context = (Context) params[0];
        final String fileName = (String) params[1];
        final String tempFolder = (String) params[2];
        com.brivoro.android.paint.tablet.ui.activity.PaintActivity.nSetTmpFolder(tempFolder);

        if (!com.brivoro.android.paint.tablet.ui.activity.PaintActivity.nSaveMDPWithOption(tempFolder + fileName, false)) {
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return "";
        }

        // 保存されたファイルを確認する
        if (!FileUtil.isValidFile(tempFolder + fileName)) {
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return "";
        }

        // Only the bare file name is returned, not the folder-qualified path.
        return fileName;
    }

    @Override
    protected void onPostExecute(Object o) {

        final String result = (String) o;
        if (listener != null) {
            if (!StringUtils.isEmpty(result)) {
                listener.onSuccess(result);
            } else {
                listener.onError(errorMessage);
            }
        }
    }
}
