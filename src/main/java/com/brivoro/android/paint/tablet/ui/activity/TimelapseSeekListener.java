/*
 * Shows the timelapse frame at each new seek bar position, whether the change comes from the user
 * or from code, and ignores the start and end of touches.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.SeekBar;

/**
 * タイムラプスのSeekBarの操作を受け取るリスナー
 */
public final class TimelapseSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final TimelapseActivity activity;

	public TimelapseSeekListener(TimelapseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The progress value is passed on unchanged as the frame index.
		activity.showFrame(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// do nothing
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// do nothing
	}
}
