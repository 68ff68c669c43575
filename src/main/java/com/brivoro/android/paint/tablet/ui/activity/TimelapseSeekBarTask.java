/*
 * Timer task that moves the timelapse seek bar one step forward on each run, wrapping back to zero
 * after the maximum.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import java.util.TimerTask;

public final class TimelapseSeekBarTask extends TimerTask {

    public final TimelapseActivity activity;

    public TimelapseSeekBarTask(TimelapseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int progress = activity.mSeekBar.getProgress();
        // With max 50, progress 50 becomes 51 % 51 = 0, and progress 10 becomes 11.
        activity.mSeekBar.setProgress((progress + 1) % (activity.mSeekBar.getMax() + 1));
    }
}
