/*
 * Copies bitmap-brush slider values into the dialog's edited brush once the user lets go, then
 * redraws the preview. The mode fixed at construction picks both the brush field and the slider
 * that is read. Live value changes go to per-mode handlers with empty bodies, so dragging alone
 * leaves the brush as it was.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import app.paint.listeners.SeekBarValueCallback;

import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public final class BitmapSeekListener implements SeekBarValueCallback {

    public final int mode;
    public final BitmapBrushDialog dialog;

    public BitmapSeekListener(BitmapBrushDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onValueChanged(BrivoroSeekBar seekBar, int progress) {
        // Mode 0 and any mode outside 1 to 4 fall to the default branch.
        switch (mode) {
            case 1:
                onAngleChanged(seekBar, progress);
                return;
            case 2:
                onRandomChanged(seekBar, progress);
                return;
            case 3:
                onCjChanged(seekBar, progress);
                return;
            case 4:
                onHjChanged(seekBar, progress);
                return;
            default:
                onRotateChanged(seekBar, progress);
        }
    }

    @Override
    public final void onTrackingStopped(BrivoroSeekBar seekBar) {
        // The value is read from the dialog's own bar field rather than the seekBar argument, so
        // each mode must be attached to its matching bar. The order of the case labels has no
        // effect: mode 0 hits case 0, modes 1 to 3 hit their own cases, and every other value,
        // such as 4, writes mOptionBmp5_HJ.
        switch (mode) {
            case 1: {
                final BitmapBrushDialog bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionBmp1_Angle = bitmapBrushDialog.angleBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
                return;
            }
            case 2: {
                final BitmapBrushDialog bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionBmp2_Random = bitmapBrushDialog.randomBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
                return;
            }
            case 3: {
                final BitmapBrushDialog bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionBmp4_CJ = bitmapBrushDialog.cjBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
                return;
            }
            default: {
                final BitmapBrushDialog bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionBmp5_HJ = bitmapBrushDialog.hjBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
                return;
            }
            case 0: {
                final BitmapBrushDialog bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionBmp0_Interval = bitmapBrushDialog.intervalBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
            }
        }
    }

    /**
     * Per-mode hooks for live changes; they leave the brush and the preview untouched.
     */
    private final void onRotateChanged(BrivoroSeekBar seekBar, int progress) {
    }

    private final void onAngleChanged(BrivoroSeekBar seekBar, int progress) {
    }

    private final void onRandomChanged(BrivoroSeekBar seekBar, int progress) {
    }

    private final void onCjChanged(BrivoroSeekBar seekBar, int progress) {
    }

    private final void onHjChanged(BrivoroSeekBar seekBar, int progress) {
    }
}
