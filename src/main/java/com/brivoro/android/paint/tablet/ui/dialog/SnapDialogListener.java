package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives the snap slot picked in the snap list dialog.
 */
public interface SnapDialogListener {
    void applySnapMode(int index);
}
