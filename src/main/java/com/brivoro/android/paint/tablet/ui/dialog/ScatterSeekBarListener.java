/*
 * Relays seek bar events from the watercolor scatter dialog back into its edited brush, with type
 * 0–6 choosing which bar and which field an instance handles. Value changes during a drag are
 * routed by type to per-type handlers. The brush is written only in onTrackingStopped, which reads
 * the owner's bar, stores the integer in the matching option field and refreshes the preview.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import app.paint.listeners.SeekBarValueCallback;

import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

/**
 * Listener for seekbar of scatter watercolor brush
 */
public final class ScatterSeekBarListener implements SeekBarValueCallback {
    public final BrushScatterWcDialogFragment owner;
    /**
     * Index set by BrushScatterWcDialogFragment.bindViews: 0 strong, 1 size, 2 random, 3 angle, 4
     * rotate, 5 mix, 6 load.
     */
    public final int type;

    public ScatterSeekBarListener(BrushScatterWcDialogFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onValueChanged(BrivoroSeekBar seekBar, int value) {
        switch (type) {
            // An unknown type is handled like type 0 here, while onTrackingStopped treats it like
            // type 6.
            default:
            case 0:
                onSeekBarDrag(seekBar, value);
                break;
            case 1:
                onSeekBarPress(seekBar, value);
                break;
            case 2:
                onSeekBarHold(seekBar, value);
                break;
            case 3:
                onSeekBarStep(seekBar, value);
                break;
            case 4:
                onSeekBarReset(seekBar, value);
                break;
            case 5:
                onSeekBarSnap(seekBar, value);
                break;
            case 6:
                onSeekBarEnd(seekBar, value);
                break;
        }
    }

    @Override
    public void onTrackingStopped(BrivoroSeekBar seekBar) {
        // The value comes from the owner's field rather than the seekBar argument, so bindViews
        // must have assigned that field first; for example, type 4 copies rotateSeekBar into
        // mOptionScatWc3_Rotate.
        switch (type) {
            case 0:
                owner.editedBrush.mOptionScatWc0_Strong = owner.strongSeekBar.getIntValue();
                owner.refreshPreview();
                break;
            case 1:
                owner.editedBrush.mOptionScatWc1_Size = owner.sizeSeekBar2.getIntValue();
                owner.refreshPreview();
                break;
            case 2:
                owner.editedBrush.mOptionScatWc2_Random = owner.randomSeekBar.getIntValue();
                owner.refreshPreview();
                break;
            case 3:
                owner.editedBrush.mOptionScatWc3_Angle = owner.angleSeekBar.getIntValue();
                owner.refreshPreview();
                break;
            case 4:
                owner.editedBrush.mOptionScatWc3_Rotate = owner.rotateSeekBar.getIntValue();
                owner.refreshPreview();
                break;
            case 5:
                owner.editedBrush.mOptionScatWc4_Mix = owner.mixSeekBar.getIntValue();
                owner.refreshPreview();
                break;
            // Covers type 6 and every value outside 0–5.
            default:
                owner.editedBrush.mOptionScatWc5_Load = owner.loadSeekBar.getIntValue();
                owner.refreshPreview();
                break;
        }
    }

    private void onSeekBarDrag(BrivoroSeekBar seekBar, int value) {
    }

    private void onSeekBarPress(BrivoroSeekBar seekBar, int value) {
    }

    private void onSeekBarHold(BrivoroSeekBar seekBar, int value) {
    }

    private void onSeekBarStep(BrivoroSeekBar seekBar, int value) {
    }

    private void onSeekBarReset(BrivoroSeekBar seekBar, int value) {
    }

    private void onSeekBarSnap(BrivoroSeekBar seekBar, int value) {
    }

    private void onSeekBarEnd(BrivoroSeekBar seekBar, int value) {
    }

}
