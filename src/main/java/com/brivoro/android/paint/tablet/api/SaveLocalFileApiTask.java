/*
 * Saves the current painting into a temporary folder through native PaintActivity calls, then
 * checks that the written file can be opened and exists. It saves either over the source name or
 * under a freshly generated ".mdp" name. When a new name is used, the old file is deleted and the
 * first preference entry that points at the old path is moved to the new one. doInBackground
 * returns the saved name, or "" with mMessage set on failure. onPostExecute turns that into
 * onSuccess or onFailure, unless the task was cancelled first.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.FileUtils;

import java.io.File;
import java.util.Map;

import org.apache.commons.lang.StringUtils;


public class SaveLocalFileApiTask extends AsyncTask<Object, Void, String> {

    @SuppressWarnings("unused")
    private static final String TAG = "SaveLocalFileApiTask";

    private Callback mCallback;
    private String mMessage;

    public SaveLocalFileApiTask(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCancelled() {
        mCallback = null;
        super.onCancelled();
    }

    @Override
    public String doInBackground(Object... params) {
        // params must arrive in this order: Context, source file name, folder path, Boolean
        // overwrite flag; any other type throws ClassCastException here. Names are appended to the
        // folder by plain string concatenation, so the folder needs its trailing separator.
        Context context = (Context) params[0];
        String srcFileName = (String) (params[1]);
        String tmpFolder = (String) (params[2]);
        boolean isOverwriting = (boolean) (params[3]);

        // isSrcComp is passed to nSaveMDPWithOption as true when saving under a new name and false
        // when overwriting.
        boolean isSrcComp = true;
        String targetFileName = srcFileName;
        if (!isOverwriting) {
            targetFileName = FileUtil.newFileName(".mdp");
        } else {
            isSrcComp = false;
        }

        PaintActivity.nSetTmpFolder(tmpFolder);
        boolean result = PaintActivity.nSaveMDPWithOption(tmpFolder + targetFileName, isSrcComp);
        // Each of the three checks sets the same message and returns "", which onPostExecute reads
        // as failure.
        if (!result) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return "";
        }
        if (!FileUtils.canOpenMDP(tmpFolder + targetFileName)) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return "";
        }
        if (!FileUtils.isFileExists(tmpFolder + targetFileName)) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return "";
        }

        if (!isOverwriting) {
            // The old file is deleted only after the new one has been verified, and only if it is
            // still in the folder.
            if (FileUtils.isFileExists(tmpFolder + srcFileName)) {
                FileUtils.deleteImage(context, srcFileName);
            }

            // ライブラリで最終ダウンロードしたファイルのパスが元のファイルを指していれば、新しいファイルのパスに上書きする
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Map<String, ?> allEntries = preferences.getAll();
            // Only keys with this prefix are considered, and the loop stops at the first match. If
            // such a key held a non-string value, getString would throw ClassCastException.
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String key = entry.getKey();
                if (!key.startsWith(
                        "MdbnLibraryLastDownloadMdp_")) {
                    continue;
                }
                String value = preferences.
                        getString(key, "");
                File file = new File(tmpFolder, srcFileName);
                File newFile = new File(tmpFolder, targetFileName);
                // Example: with folder "/t/", source "a.mdp" and new name "b.mdp", a stored
                // "/t/a.mdp" becomes "/t/b.mdp"; apply writes it asynchronously.
                if (value.equals(file.getPath())) {
                    preferences.edit().
                            putString(key, newFile.getPath()).
                            apply();
                    // 見つかったらそこで処理終了。
                    break;
                }
            }
        }

        return targetFileName;
    }

    @Override
    public void onPostExecute(String result) {
        // onCancelled clears the callback, so a cancelled save delivers nothing.
        if (mCallback == null) {
            return;
        }

        // StringUtils.isEmpty treats both null and "" as failure.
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
