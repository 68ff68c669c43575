/*
 * Saves the current painting as an MDP file in the app's mdp_brush folder off the main thread and
 * reports the new file name. doInBackground points the native temp folder at that folder during
 * the save and then checks the result in four steps. The previous temp folder is restored on every
 * way out. Failure is signalled by an empty string together with errorMessage, and onPostExecute
 * chooses onSuccess or onError by whether the returned name is empty.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;

import org.apache.commons.lang.StringUtils;

/**
 * ブラシ設定時用 MDP保存タスク
 */
public class BrushSaveTask extends AsyncTask<Object, Void, Object> {
    private static final String TAG = "an";

    private String errorMessage;

    /**
     * インタフェース
     */
    public interface BrushSaveCallback {
        void onSuccess(String fileName);
        void onError(String errorMessage);
    }

    private BrushSaveCallback callback;

    /**
     * コンストラクタ
     * @param callback callback
     */
    public BrushSaveTask(BrushSaveCallback callback) {
        super();

        this.callback = callback;
    }

    @Override
    protected void onCancelled() {

        callback = null;
        super.onCancelled();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Context context = (Context) params[0];

        // The name is "b", then the current time in milliseconds, then ".mdp". Only this name, not
        // the full path, is returned to the callback.
        String destDirectory = context.getFilesDir().toString() + "/mdp_brush/";
        String destName = "b" + System.currentTimeMillis() + ".mdp";

        // The previous native temp folder is kept so it can be put back after the save, whether it succeeds or fails.
        String lastTmpFolder = PaintActivity.nGetTmpFolder();
        PaintActivity.nSetTmpFolder(destDirectory);

        // Directory creation, the native save, the open check and the existence check must all
        // pass. Any failure restores the temp folder and returns "" with the same cannot-save
        // message.
        if (!FileUtil.createDirectory(destDirectory)) {
            PaintActivity.nSetTmpFolder(lastTmpFolder);
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return (Object) "";
        }
        if (!PaintActivity.nSaveMDP(destDirectory + destName)) {
            PaintActivity.nSetTmpFolder(lastTmpFolder);
            errorMessage = context.getString(
                    R.string.message_warning_cannot_save_in_device);
            return (Object) "";
        }
        if (!FileUtil.canOpenMdpFile(destDirectory + destName)) {
            PaintActivity.nSetTmpFolder(lastTmpFolder);
            errorMessage = context.getString(
                    R.string.message_warning_cannot_save_in_device);
            return (Object) "";
        }
        if (!FileUtil.fileExists(destDirectory + destName)) {
            PaintActivity.nSetTmpFolder(lastTmpFolder);
            errorMessage = context.getString(
                    R.string.message_warning_cannot_save_in_device);
            return (Object) "";
        }

        PaintActivity.nSetTmpFolder(lastTmpFolder);

        return (Object) destName;
    }

    @Override
    protected void onPostExecute(Object o) {

        // Both null and "" count as failure because the check uses StringUtils.isEmpty.
        String name = (String) o;

        if (callback == null) {
            return;
        }

        if (!StringUtils.isEmpty(name)) {
            callback.onSuccess(name);
        } else {
            callback.onError(errorMessage);
        }
    }

}
