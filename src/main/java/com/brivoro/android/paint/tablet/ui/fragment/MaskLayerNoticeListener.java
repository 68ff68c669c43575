/*
 * Handles a click on the mask-layer notice dialog. Whichever button was pressed, a ticked checkbox
 * turns the "pref_mask_layer_notice" preference off through PreferenceUtils.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.util.PreferenceUtils;

final class MaskLayerNoticeListener implements DialogInterface.OnClickListener {
    final PaintFragment fragment;
    final CheckBox checkBox;

    MaskLayerNoticeListener(PaintFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An unticked box writes nothing, so any value already stored stays as it was.
        if (checkBox.isChecked()) {
            PreferenceUtils.putBoolean(fragment.getActivity().getApplicationContext(),
                    "pref_mask_layer_notice", false);
        }
    }
}
