package com.brivoro.android.paint.tablet.ui.activity;

/**
 * Shows the SonarPen connection status text on the calibration screen (posted to the UI thread).
 */
public final class StatusTextUpdater implements Runnable {
    public final SonarPenCalibrationActivity activity;
    public final String status;

    public StatusTextUpdater(SonarPenCalibrationActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public final void run() {
        activity.mStatusText.setText(status);
    }
}
