/*
 * Runnable that pushes one progress value into the timelapse activity's progress dialog. Scaling
 * is applied first when `mode` is 40.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;

public final class ProgressUpdateRunnable implements Runnable {

    public final TimelapseActivity timelapseActivity;
    public final int progress;
    public final double divisor;
    public final int mode;

    public ProgressUpdateRunnable(TimelapseActivity timelapseActivity, int progress,
            double divisor, int mode) {

        this.timelapseActivity = timelapseActivity;
        this.progress = progress;
        this.divisor = divisor;
        this.mode = mode;
    }

    @Override
    public void run() {
        int value = progress;
        if (mode == 40) {
            // The value is divided and then truncated toward zero. For example, 250 / 3.0 = 83.33
            // becomes 83. With any other mode, progress passes through unchanged.
            value = (int) (value / divisor);
        }
        ProgressDialog progressDialog = timelapseActivity.progressDialog;
        // When the dialog no longer exists, the update is dropped.
        if (null != progressDialog) {
            progressDialog.setProgress(value);
        }
    }
}
