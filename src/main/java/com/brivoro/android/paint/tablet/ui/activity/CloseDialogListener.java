package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Close" button of the exit confirmation of the web-view screens: closes the screen. The kind
 * tells the screens apart (1 tabbed, 2 info, 4 skill-up, 7 plain web view); all close the same way.
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int kind;

    public CloseDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
