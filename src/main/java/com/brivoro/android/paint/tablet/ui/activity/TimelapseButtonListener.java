/*
 * Click listener for TimelapseActivity's playback controls. Mode 0 starts playback by scheduling
 * the activity's TimelapseSeekBarTask on a Timer every 50 ms and shows the pause layout. Mode 1
 * cancels and drops the task and timer, and mode 2 closes the activity. Any other mode opens the
 * export dialog after a storage permission check on older Android.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Timer;

public final class TimelapseButtonListener implements View.OnClickListener {
    public final TimelapseActivity activity;
    public final int mode;

    public TimelapseButtonListener(TimelapseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TimelapseActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The task and timer are created only when missing and reused while non-null.
                if (activity.playbackTask == null) {
                    activity.playbackTask = new TimelapseSeekBarTask(activity);
                }

                if (activity.playbackTimer == null) {
                    activity.playbackTimer = new Timer();
                }

                // A fixed rate of 50 ms gives 20 runs per second, with the first one after no
                // delay.
                activity.playbackTimer.scheduleAtFixedRate(activity.playbackTask, 0, 50L);

                // 一度すぐに実行する
                activity.playbackTask.run();

                activity.mPauseLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Both are set to null after cancel because a cancelled Timer or TimerTask cannot
                // be scheduled again; mode 0 then builds new ones.
                if (activity.playbackTask != null) {
                    activity.playbackTask.cancel();
                    activity.playbackTask = null;
                    activity.playbackTimer.cancel();
                    activity.playbackTimer = null;

                    activity.mPauseLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                activity.finish();
                break;
            default:
                // Below Android 10 (Q) the export needs WRITE_EXTERNAL_STORAGE; without it,
                // permission is requested with code 768 and this click shows no dialog.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 許可されていないようです。許可を求めるダイアログを表示します。
                        activity.requestPermissions(new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 768);
                        return;
                    }
                }
                activity.showExportDialog();
                break;
        }
    }
}
