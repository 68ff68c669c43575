package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Target-fragment callback of the new-canvas dialog: receives the chosen canvas size and dpi.
 */
public interface CanvasSizeListener {
    void openNewCanvas(int width, int height, int dpi);
}
