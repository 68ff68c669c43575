/*
 * Saves the current brush data to a fixed file b.mdp in the app's mdp_brush folder, using
 * PaintActivity's native save, and reports either the file name or a warning to a Callback.
 * doInBackground temporarily points the native temp folder at that folder and runs a chain of
 * checks. It returns the name on success, or an empty string after setting mMessage. onPostExecute
 * decides which callback to run by whether the result is empty.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 現在描画中のbrushデータをmdpファイルに保存するタスク
 */
public class SaveBrushMdpFileApiTask extends AsyncTask<Object, Void, String> {

    private static final String TAG = "SaveBrushMdpFileApiTask";
    private String mMessage;
    private Callback mCallback;

    /**
     * クライアントから API が成功したときと失敗したときの処理をコールバックで指定するためのインターフェース。
     */
    public interface Callback {
        /**
         * 成功時の処理。
         *
         * @param mdpName 新しく作成されたmdpファイルの名前
         */
        void onSuccess(String mdpName);

        /**
         * 失敗時の処理。
         *
         * @param message エラー時のメッセージ
         */
        void onFailure(String message);
    }

    /**
     * コンストラクタ。
     *
     * @param callback コールバック
     */
    public SaveBrushMdpFileApiTask(Callback callback) {
        super();
        mCallback = callback;
    }

    @Override
    public String doInBackground(Object... params) {
        Context context = (Context) params[0];
        String extension = ".mdp";

        // The target is <filesDir>/mdp_brush/b.mdp. The folder is not created here, so it must
        // already exist or the save fails at the first check.
        String tmpFolder = context.getFilesDir().toString() + "/mdp_brush/";

        String mdpName = "b" + extension;

        // 現在の一時フォルダを退避しておく
        String tmpFolderBackup = PaintActivity.nGetTmpFolder();

        // 一時フォルダを保存場所に変更する
        PaintActivity.nSetTmpFolder(tmpFolder);

        // The native save writes into its temp folder, so that folder is pointed at mdp_brush
        // before saving and set back to the saved value before any return.
        if (!FileUtils.isDirectoryExists(tmpFolder)) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            PaintActivity.nSetTmpFolder(tmpFolderBackup);
            return "";
        }

        // The native save reports failure through its boolean result. The file is then checked for
        // opening as MDP and for existing on disk, and each failure gives the same device-save
        // warning.
        if (!PaintActivity.nSaveMDP(tmpFolder + mdpName)) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            PaintActivity.nSetTmpFolder(tmpFolderBackup);
            return "";
        }

        if (!FileUtils.canOpenMDP(tmpFolder + mdpName)) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            PaintActivity.nSetTmpFolder(tmpFolderBackup);
            return "";
        }

        if (!FileUtils.isFileExists(tmpFolder + mdpName)) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            PaintActivity.nSetTmpFolder(tmpFolderBackup);
            return "";
        }

        // 一時フォルダを元に戻す
        PaintActivity.nSetTmpFolder(tmpFolderBackup);
        // Only this path returns a non-empty string, so mdpName alone tells onPostExecute which
        // callback to run.
        return mdpName;
    }

    @Override
    public void onPostExecute(String mdpName) {
        if (mCallback == null) {
            return;
        }
        if (!StringUtils.isEmpty(mdpName)) {
            mCallback.onSuccess(mdpName);
        } else {
            mCallback.onFailure(mMessage);
        }
    }

    @Override
    public void onCancelled() {
        // With the callback cleared, a cancelled save reports nothing.
        mCallback = null;
        super.onCancelled();
    }
}
