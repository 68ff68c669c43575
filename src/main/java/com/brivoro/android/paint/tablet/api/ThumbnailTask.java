/*
 * Builds an ARGB_8888 thumbnail bitmap for the file whose path is passed to execute, using native
 * methods exposed by PaintActivity, and delivers it to a ThumbnailListener on the UI thread. The
 * bitmap is sized from the file first and then filled, with one pair of native calls for large
 * files and another for the rest. Any exception yields a null bitmap, which the listener still
 * receives.
 */
package com.brivoro.android.paint.tablet.api;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.io.File;

/**
 * Task class that create the thumbnail of an MDP file in background
 */
public class ThumbnailTask extends AsyncTask<Object, Void, Bitmap> {

    private static final String logTag = "ab";

    private ThumbnailListener listener;

    @Override
    protected Bitmap doInBackground(Object... params) {
        return createThumbnail(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (listener != null) {
            listener.onThumbnailReady(bitmap);
        }
    }

    public ThumbnailTask(ThumbnailListener listener) {
        this.listener = listener;
    }

    private static Bitmap createThumbnail(Object... params) {
        String filePath = (String) params[0];

        try {
            File srcFile = new File(filePath);
            // The file's own directory, with a trailing slash, is set as the native temporary
            // folder before any thumbnail call.
            PaintActivity.nSetTmpFolder(srcFile.getParent() + '/');

            Bitmap bitmap;

            // The threshold is 15 * 1024 * 1024 = 15,728,640 bytes; a file of exactly that size
            // takes the full-size branch.
            if (srcFile.length() > 15 * 1024 * 1024) {
                // thumbSize holds width and height
                int[] thumbSize = PaintActivity.nGetThumbSizeMDP(srcFile.getPath());
                bitmap = Bitmap.createBitmap(thumbSize[0], thumbSize[1],
                        Bitmap.Config.ARGB_8888);
                PaintActivity.nGetThumbMDP(bitmap);
            } else {
                int[] fullThumbSize = PaintActivity.nGetThumbSizeMDPFull(srcFile.getPath());
                bitmap = Bitmap.createBitmap(fullThumbSize[0], fullThumbSize[1],
                        Bitmap.Config.ARGB_8888);
                PaintActivity.nGetThumbMDPFull(srcFile.getPath(), false, 72, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Task is cancelled
     */
    @Override
    protected void onCancelled() {
        listener = null;
        super.onCancelled();
    }

    public interface ThumbnailListener {
        void onThumbnailReady(Bitmap bitmap);
    }
}
