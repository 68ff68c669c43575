/*
 * Saves the opacity seek bar's value and shows it as a percentage in the owning popup's label each
 * time it changes.
 */
package com.brivoro.android.paint.tablet.ui.popup;

import android.widget.SeekBar;

import com.brivoro.android.paint.tablet.util.AppUtils;

public final class OpaqueRateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final OpaqueRateSettingPopup popup;

    public OpaqueRateSeekBarListener(OpaqueRateSettingPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Writes on every change, from the user or from code, because fromUser is not checked.
        AppUtils.setIntPref(
                popup.getContext(),
                progress,
                "pref_pref_floating_window_opaque_rate");

        // For example, progress 42 shows as "42%".
        popup.mTextOpaqueRate.setText(progress + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
