/*
 * Handles a click on the stencil-layer notice dialog. If its checkbox is ticked when any button is
 * pressed, "pref_stencil_layer_notice" is stored as false through PreferenceUtils.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.util.PreferenceUtils;

final class StencilLayerNoticeListener implements DialogInterface.OnClickListener {
    final PaintFragment fragment;
    final CheckBox checkBox;

    StencilLayerNoticeListener(PaintFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With the box unticked nothing is written, so any stored value stays as it was.
        if (checkBox.isChecked()) {
            PreferenceUtils.putBoolean(fragment.getActivity().getApplicationContext(),
                    "pref_stencil_layer_notice", false);
        }
    }
}
