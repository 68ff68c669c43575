package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives the file chosen to open on the canvas.
 */
public interface PaintLaunchListener {
    void onFileEvent(String filePath, String filePath1, Long artworkUid);
}
