package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

/**
 * Button listener handed to an AlertDialog builder for a button whose click is taken over once the
 * dialog shows (mode 2: the search dialog's Clear button, which DialogShowListener mode 4 points at
 * DialogButtonClickListener). The builder's listener therefore has nothing to do.
 */
public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public ActivityDialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
