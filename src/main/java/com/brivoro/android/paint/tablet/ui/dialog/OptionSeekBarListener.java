/*
 * Writes a seek bar's value into the edited brush only when the user releases the slider, then
 * refreshes the preview. Values passed during dragging are ignored.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

import app.paint.listeners.SeekBarValueCallback;

public final class OptionSeekBarListener implements SeekBarValueCallback {
    public final int type;
    public final BillingPurchaseCallback dialog;

    public OptionSeekBarListener(BillingPurchaseCallback billingPurchaseCallback, int i) {
        this.type = i;
        this.dialog = billingPurchaseCallback;
    }

    private final void onTrackingStarted(BrivoroSeekBar seekBar, int value) {
    }

    private final void onTrackingUpdated(BrivoroSeekBar seekBar, int value) {
    }

    /**
     * Both branches are empty, so intermediate drag values never reach the brush; only
     * onTrackingStopped commits a value.
     */
    @Override
    public final void onValueChanged(BrivoroSeekBar seekBar, int value) {
        if (this.type == 0) {
        } else {
        }
    }

    @Override
    public final void onTrackingStopped(BrivoroSeekBar seekBar) {
        Object obj = this.dialog;
        int type = this.type;
        // Type 0 stores the random seek bar's value; any other type stores the direction seek
        // bar's value. Each reads the dialog's own bar rather than the seekBar argument.
        if (type == 0) {
            BillingPurchaseCallback dialog = (BillingPurchaseCallback) obj;
            dialog.editedBrush.mOptionPtn_Random = dialog.randomSeek.getIntValue();
            dialog.refreshPreview();
        } else {
            BillingPurchaseCallback dialog = (BillingPurchaseCallback) obj;
            dialog.editedBrush.mOptionPtn_Direction = dialog.directionSeek.getIntValue();
            dialog.refreshPreview();
        }
    }
}
