/*
 * Reads a thumbnail Bitmap from a file path on an AsyncTask worker thread using native methods on
 * PaintActivity, then hands it to the callback on the main thread. Any failure yields null, which
 * is still delivered through onSuccess.
 */
package com.brivoro.android.paint.tablet.api;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.io.File;

/**
 * BrivoroPaint ファイルからサムネイル画像を取得するための非同期タスク
 */
public class MdpFileImageTask extends AsyncTask<Object, Void, Bitmap> {
    private static final String TAG = MdpFileImageTask.class.getSimpleName();
    private Callback mCallback;

    public MdpFileImageTask(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCancelled() {
        mCallback = null;

        super.onCancelled();
    }

    @Override
    public Bitmap doInBackground(Object... params) {
        String mdpFilePath = (String) params[0];
        File file;
        try {
            file = new File(mdpFilePath);
            // The parent directory plus a trailing slash is set as the native temp folder before
            // either read.
            PaintActivity.nSetTmpFolder(file.getParent() + "/");
            // Files over 15 * 1024 * 1024 = 15,728,640 bytes take the MDP path, which sizes the
            // bitmap and then fills it without passing the path again; smaller files use the Full
            // variants, which take the path.
            if (file.length() > 15 * 1024 * 1024) {
                int[] size = PaintActivity.nGetThumbSizeMDP(file.getPath());
                Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);

                PaintActivity.nGetThumbMDP(bitmap);
                return bitmap;
            } else {
                int[] size = PaintActivity.nGetThumbSizeMDPFull(file.getPath());
                Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
                PaintActivity.nGetThumbMDPFull(file.getPath(), false, 72, bitmap);
                return bitmap;
            }
        } catch (Exception e) {
            // Any exception from the path handling or the native calls yields null instead of
            // failing the task.
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap result) {
        if (mCallback == null) {
            return;
        }

        mCallback.onSuccess(result);
    }

    public interface Callback {
        void onSuccess(Bitmap bitmap);
    }
}
