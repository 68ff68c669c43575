package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives the halftone settings chosen in the halftone dialog.
 */
public interface HalftoneDialogListener {
    void applyHalftone(int type, int density, int angle, boolean antiAlias, boolean addLayer);
}
