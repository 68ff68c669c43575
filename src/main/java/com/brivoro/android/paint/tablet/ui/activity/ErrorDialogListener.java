/*
 * Dialog button listener for TimelapseActivity; clicking closes the activity, whatever the mode or
 * button.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final TimelapseActivity activity;
    public final int mode;

    public ErrorDialogListener(TimelapseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TimelapseActivity activity = this.activity;
        // Both branches call finish, so the mode value does not change the outcome.
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
