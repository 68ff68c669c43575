package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;

/**
 * UI-thread steps of the SonarPen calibration and timelapse list screens, chosen by kind:
 * 0 enables the calibration's finish button once both pressures are measured; 1 ends a connection
 * attempt (success or failure): the connecting dialog is closed and the orientation unlocked;
 * 2 refreshes the timelapse list after it was reloaded.
 */
public final class SonarPenConnectRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public SonarPenConnectRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((SonarPenCalibrationActivity) activity).mButtonFinishCalibration.setEnabled(true);
                break;
            case 1: {
                SonarPenCalibrationActivity calibrationActivity = (SonarPenCalibrationActivity) activity;
                ProgressDialog dialog = calibrationActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                calibrationActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            }
            default:
                ((TimelapseListActivity) activity).adapter.notifyDataSetChanged();
                break;
        }
    }
}
