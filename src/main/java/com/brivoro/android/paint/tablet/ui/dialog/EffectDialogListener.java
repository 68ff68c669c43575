package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives the layer effect chosen in the layer effect dialog.
 */
public interface EffectDialogListener {
    void applyEffect(int effectType, int px, int alphaPercent);
}
