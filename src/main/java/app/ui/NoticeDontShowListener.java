/*
 * Records "don't show again" choices from the layer notice dialogs in PaintFragment. The checkbox
 * is read when a button is pressed, not when the listener is created. If it is ticked, action 0
 * turns off the mask layer notice preference and any other action turns off the stencil layer
 * notice preference. An unticked box leaves the preference unchanged.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class NoticeDontShowListener implements DialogInterface.OnClickListener {

    public final int action;
    public final PaintFragment fragment;
    /**
     * The dialog's checkbox. Its state at click time decides whether the preference is written.
     */
    public final CheckBox checkBox;

    public NoticeDontShowListener(PaintFragment fragment, CheckBox checkBox, int action) {
        this.action = action;
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                if (this.checkBox.isChecked()) {
                    Context context = this.fragment.getActivity().getApplicationContext();
                    AppUtils.setBooleanPref(context, "pref_mask_layer_notice", false);
                }
                return;
            default:
                if (this.checkBox.isChecked()) {
                    Context context = this.fragment.getActivity().getApplicationContext();
                    AppUtils.setBooleanPref(context, "pref_stencil_layer_notice", false);
                }
        }
    }
}
