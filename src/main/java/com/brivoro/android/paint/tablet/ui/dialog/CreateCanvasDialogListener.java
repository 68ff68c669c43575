package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives the size chosen in CreateCanvasDialog: from the new-canvas screen (the activity) with
 * the typed strings, unit, checker and colour, or from a target fragment with the pixel size only.
 */
public interface CreateCanvasDialogListener {
    void showCanvasSize(int width, int height, int dpi);

    void showCanvasSettings(int width, int height, int dpi, String convertedWidth, String convertedHeight, String convertedDpi, int unitType, boolean checkerBackground, int bgColor);
}
