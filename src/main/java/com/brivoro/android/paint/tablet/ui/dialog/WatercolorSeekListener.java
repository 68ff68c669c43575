/*
 * Copies slider values for the bitmap-watercolor brush dialog into its edited brush when tracking
 * stops, then refreshes the preview. The mode picks both the brush field and the dialog bar that
 * is read. The live-change handlers have empty bodies, so only releasing a slider changes the
 * brush.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import app.paint.listeners.SeekBarValueCallback;

import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public final class WatercolorSeekListener implements SeekBarValueCallback {

    public final int mode;
    public final BitmapBrushDialog2 dialog;

    public WatercolorSeekListener(BitmapBrushDialog2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onValueChanged(BrivoroSeekBar seekBar, int progress) {
        // Mode 0 and any value outside 1 to 4 go to the interval hook.
        switch (mode) {
            case 1:
                onAngleChanged(seekBar, progress);
                return;
            case 2:
                onRandomChanged(seekBar, progress);
                return;
            case 3:
                onMixChanged(seekBar, progress);
                return;
            case 4:
                onLoadChanged(seekBar, progress);
                return;
            default:
                onIntervalChanged(seekBar, progress);
        }
    }

    /**
     * Live-change hooks; none of them touch the brush or the preview.
     */
    private final void onIntervalChanged(BrivoroSeekBar seekBar, int progress) {
    }

    private final void onAngleChanged(BrivoroSeekBar seekBar, int progress) {
    }

    private final void onRandomChanged(BrivoroSeekBar seekBar, int progress) {
    }

    private final void onMixChanged(BrivoroSeekBar seekBar, int progress) {
    }

    private final void onLoadChanged(BrivoroSeekBar seekBar, int progress) {
    }

    @Override
    public final void onTrackingStopped(BrivoroSeekBar seekBar) {
        // The order of the case labels does not matter: mode 0 writes the interval, 1 the angle, 2
        // the random amount, 3 mOptionWcMix, and every other mode, including 4, mOptionWcLoad.
        // Values come from the dialog's named bars, not from the seekBar argument, so each
        // listener must be attached to the bar its mode reads.
        switch (mode) {
            case 1: {
                final BitmapBrushDialog2 bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionBmp1_Angle = bitmapBrushDialog.bitmapAngleSeekBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
                return;
            }
            case 2: {
                final BitmapBrushDialog2 bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionBmp2_Random = bitmapBrushDialog.bitmapRandomSeekBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
                return;
            }
            case 3: {
                final BitmapBrushDialog2 bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionWcMix = bitmapBrushDialog.watercolorMixSeekBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
                return;
            }
            default: {
                final BitmapBrushDialog2 bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionWcLoad = bitmapBrushDialog.watercolorLoadSeekBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
                return;
            }
            // The interval uses the same mOptionBmp0_Interval field that the plain bitmap brush
            // dialog's listener writes.
            case 0: {
                final BitmapBrushDialog2 bitmapBrushDialog = dialog;
                bitmapBrushDialog.editedBrush.mOptionBmp0_Interval = bitmapBrushDialog.bitmapIntervalSeekBar.getIntValue();
                bitmapBrushDialog.refreshPreview();
            }
        }
    }
}
