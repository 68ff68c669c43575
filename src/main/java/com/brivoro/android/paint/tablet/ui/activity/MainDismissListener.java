/*
 * Dialog dismiss listener for MainActivity that removes one pending key when its dialog closes:
 * mode 0 clears "announce", any other mode clears "material_notice".
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final int mode;

    public MainDismissListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity activity = this.activity;
        // Acting on dismiss rather than on a button covers every way the dialog can be closed.
        switch (mode) {
            case 0:
                activity.removePendingKey("announce");
                break;
            default:
                activity.removePendingKey("material_notice");
                break;
        }
    }
}
