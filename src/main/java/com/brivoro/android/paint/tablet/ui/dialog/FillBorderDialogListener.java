package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives the border position and width chosen for filling the selection border.
 */
public interface FillBorderDialogListener {
    void fillSelectionBorder(int radioButtonId, int width);
}
