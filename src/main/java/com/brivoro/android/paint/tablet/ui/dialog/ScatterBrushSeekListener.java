/*
 * Listens to the scatter brush dialog's seek bars, with one listener per option chosen by mode 0
 * to 5; any other mode means the HJ option. Changes made while dragging go to empty methods and
 * are ignored. When tracking stops, the value of the dialog's matching seek bar is written into
 * editedBrush and the preview is refreshed.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

import app.paint.listeners.SeekBarValueCallback;

public final class ScatterBrushSeekListener implements SeekBarValueCallback {

    /**
     * The modes are 0 strength, 1 size, 2 random, 3 rotate, 4 angle and 5 CJ; any other value,
     * such as 6, selects HJ.
     */
    public final int mode;
    public final ScatterBrushDialog scatterFragment;

    public ScatterBrushSeekListener(ScatterBrushDialog scatterFragment, int mode) {
        this.mode = mode;
        this.scatterFragment = scatterFragment;
    }

    // Values are applied only when tracking stops
    @Override
    public final void onValueChanged(BrivoroSeekBar seekBar, int changedValue) {
        // Each branch calls an empty method, so nothing changes during a drag, whatever the mode.
        switch (this.mode) {
            case 0: {
                this.ignoreStrengthChange(seekBar, changedValue);
                return;
            }
            case 1: {
                this.ignoreSizeChange(seekBar, changedValue);
                return;
            }
            case 2: {
                this.ignoreRandomChange(seekBar, changedValue);
                return;
            }
            case 3: {
                this.ignoreRotateChange(seekBar, changedValue);
                return;
            }
            case 4: {
                this.ignoreAngleChange(seekBar, changedValue);
                return;
            }
            case 5: {
                this.ignoreCjChange(seekBar, changedValue);
                return;
            }
        }
        // Reached for any mode outside 0 to 5.
        this.ignoreHjChange(seekBar, changedValue);
    }

    private final void ignoreStrengthChange(BrivoroSeekBar seekBar, int changedValue) {

    }

    private final void ignoreSizeChange(BrivoroSeekBar seekBar, int changedValue) {

    }

    private final void ignoreRandomChange(BrivoroSeekBar seekBar, int changedValue) {

    }

    private final void ignoreRotateChange(BrivoroSeekBar seekBar, int changedValue) {

    }

    private final void ignoreAngleChange(BrivoroSeekBar seekBar, int changedValue) {

    }

    private final void ignoreCjChange(BrivoroSeekBar seekBar, int changedValue) {

    }

    private final void ignoreHjChange(BrivoroSeekBar seekBar, int changedValue) {

    }

    @Override
    public final void onTrackingStopped(BrivoroSeekBar seekBar) {
        // The value is read from the dialog's own seek bar field, not from the seekBar argument,
        // so each listener must be attached to the bar that matches its mode.
        switch (this.mode) {
            case 0: {
                ScatterBrushDialog dialog = this.scatterFragment;
                dialog.editedBrush.mOptionScat0_Strong = dialog.scatterStrengthSeekBar.getIntValue();
                // refreshPreview runs after every write so the preview reflects the new value.
                dialog.refreshPreview();
                return;
            }
            case 1: {
                ScatterBrushDialog dialog = this.scatterFragment;
                dialog.editedBrush.mOptionScat1_Size = dialog.scatterSizeSeekBar.getIntValue();
                dialog.refreshPreview();
                return;
            }
            case 2: {
                ScatterBrushDialog dialog = this.scatterFragment;
                dialog.editedBrush.mOptionScat2_Random = dialog.scatterRandomSeekBar.getIntValue();
                dialog.refreshPreview();
                return;
            }
            case 3: {
                ScatterBrushDialog dialog = this.scatterFragment;
                dialog.editedBrush.mOptionScat3_Rotate = dialog.bitmapRotateSeekBar.getIntValue();
                dialog.refreshPreview();
                return;
            }
            case 4: {
                ScatterBrushDialog dialog = this.scatterFragment;
                // Mode 4 writes the field named mOptionScat3_Angle, which shares the Scat3 prefix
                // with the rotate field set by mode 3.
                dialog.editedBrush.mOptionScat3_Angle = dialog.scatterAngleSeekBar.getIntValue();
                dialog.refreshPreview();
                return;
            }
            case 5: {
                ScatterBrushDialog dialog = this.scatterFragment;
                dialog.editedBrush.mOptionScat5_CJ = dialog.scatterCjSeekBar.getIntValue();
                dialog.refreshPreview();
                return;
            }
        }
        // For any mode outside 0 to 5, the fallback writes mOptionScat6_HJ from the HJ seek bar.
        ScatterBrushDialog dialog = this.scatterFragment;
        dialog.editedBrush.mOptionScat6_HJ = dialog.scatterHjSeekBar.getIntValue();
        dialog.refreshPreview();
    }
}
