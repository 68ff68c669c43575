/*
 * Shows the message of a Throwable in a non-cancelable OK dialog on BillingActivity2 when run as a
 * Runnable. Both action branches build the same dialog, so the field only selects which branch
 * runs.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;

public final class BillingErrorRunnable implements Runnable {

    public final int action;

    public final BillingActivity2 activity;

    public final Throwable error;

    public BillingErrorRunnable(BillingActivity2 activity, Throwable error, int action) {
        this.action = action;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        Throwable error = this.error;
        BillingActivity2 activity = this.activity;
        switch (action) {
            case 0:
                // A dialog cannot be attached to an activity that is finishing or destroyed, so in
                // that case the error is dropped without showing anything.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                String message = error.getMessage();
                // setCancelable(false) means the back key and taps outside do not close the
                // dialog; only OK does.
                new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(activity.getApplicationContext().getResources().getString(R.string.ok), null).setCancelable(false).show();
                return;
            default:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                String message2 = error.getMessage();
                new AlertDialog.Builder(activity).setMessage(message2).setPositiveButton(activity.getApplicationContext().getResources().getString(R.string.ok), null).setCancelable(false).show();
                return;
        }
    }
}
