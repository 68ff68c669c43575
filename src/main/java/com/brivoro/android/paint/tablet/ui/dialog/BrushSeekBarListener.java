/*
 * Writes a brush dialog's seek bar values into the edited brush when the user releases a slider,
 * then refreshes the preview. Kind 0 is the size bar, kind 1 the opacity bar and any other kind
 * the minimum-width bar. Value changes during a drag are ignored, so the brush changes once per
 * release.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import app.paint.listeners.SeekBarValueCallback;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public final class BrushSeekBarListener implements SeekBarValueCallback {

    public final int kind;
    public final BaseBrushDialog owner;

    public BrushSeekBarListener(BaseBrushDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    private final void onStartDrag(BrivoroSeekBar source, int progress) {
    }

    private final void onStopDrag(BrivoroSeekBar source, int progress) {
    }

    private final void onResetDrag(BrivoroSeekBar source, int progress) {
    }

    @Override
    public final void onValueChanged(BrivoroSeekBar source, int value) {
        // Every kind returns at once, so no brush field moves while the thumb is being dragged.
        switch (kind) {
            case 1: {
                return;
            }
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onTrackingStopped(BrivoroSeekBar source) {
        BaseBrushDialog dialogFragment;
        Brush brush;
        switch (kind) {
            case 1: {
                dialogFragment = owner;
                brush = dialogFragment.editedBrush;
                // Opacity is stored as a fraction: a bar value of 75 gives 0.75f.
                brush.mOpaque =
                        dialogFragment.opacitySeekBar.getIntValue() / 100.0f;
                dialogFragment.refreshPreview();
                break;
            }
            case 0: {
                dialogFragment = owner;
                brush = dialogFragment.editedBrush;
                // Size is copied as the raw integer value, with no scaling.
                brush.mR =
                        dialogFragment.sizeSeekBar.getIntValue();
                dialogFragment.refreshPreview();
                break;
            }
            default: {
                dialogFragment = owner;
                brush = dialogFragment.editedBrush;
                // Minimum width is divided by 100 like opacity: a bar value of 40 gives 0.4f.
                brush.mMinR =
                        dialogFragment.minWidthSeekBar.getIntValue() / 100.0f;
                dialogFragment.refreshPreview();
                break;
            }
        }
    }

}
