package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Told when the font list could not be loaded.
 */
public interface FontDialogListener {
    void onFailure();
}
