/*
 * Confirms a layer deletion from a dialog button. When the check box is ticked it stores false
 * under pref_delete_layer_confirm. It then deletes the layer palette's active layer whether or not
 * the box was ticked.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.util.PreferenceUtils;

/**
 * Deletes the active layer, turning off the delete confirmation if the check box is checked
 */
final class PaintFragment$5$1 implements DialogInterface.OnClickListener {
    final PaintFragment$5 this$1;
    /**
     * Check box from the dialog's layout, read only at click time.
     */
    final CheckBox val$checkBox;

    PaintFragment$5$1(PaintFragment$5 paintFragment$5, CheckBox checkBox) {
        this$1 = paintFragment$5;
        val$checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (val$checkBox.isChecked()) {
            PreferenceUtils.putBoolean(this$1.fragment.getActivity().getApplicationContext(),
                    "pref_delete_layer_confirm", false);
        }
        this$1.fragment.mLayerPalette.deleteActiveLayer();
    }
}
