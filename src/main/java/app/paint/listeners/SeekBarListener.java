/*
 * Sits between the platform SeekBar and a BrivoroSeekBar. Each progress change refreshes the shown
 * value and goes to progressCallback, then valueCallback. At the end of a drag the raw progress
 * may be pushed back up to minValue before valueCallback receives onTrackingStopped.
 */
package app.paint.listeners;

import android.widget.SeekBar;

import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

/**
 * Mirrors the raw SeekBar into the BrivoroSeekBar. It shows the value, clamps int values to
 * minValue and forwards the result to the bar's callbacks.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final BrivoroSeekBar seekBar;

    public SeekBarListener(BrivoroSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        BrivoroSeekBar selfSeek = seekBar;
        if (BrivoroSeekBar.isIntType(selfSeek.valueType)) {
            // For int types, callbacks get the clamped value in place of the raw progress: with
            // minValue 5 and value 3, both get 5. Double types pass the raw progress on unchanged.
            int value = selfSeek.getIntValue() >= selfSeek.minValue ?
                    selfSeek.getIntValue() : selfSeek.minValue;
            BrivoroSeekBar.showIntValue(selfSeek, value);
            progress = value;
        } else {
            BrivoroSeekBar.showDoubleValue(selfSeek, selfSeek.getDoubleValue());
        }

        if (selfSeek.progressCallback != null) {
            selfSeek.progressCallback.onProgressChanged(selfSeek, progress, fromUser);
        }

        if (selfSeek.valueCallback != null) {
            selfSeek.valueCallback.onValueChanged(selfSeek, progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seek) {
        BrivoroSeekBar selfSeek = seekBar;
        if (BrivoroSeekBar.isIntType(selfSeek.valueType)) {
            // The shown value is raw progress plus progressOffset, so progress 0 with offset 1
            // shows 1; unlike onProgressChanged, this value is not clamped.
            int ss = seek.getProgress();
            ss += selfSeek.progressOffset;
            BrivoroSeekBar.showIntValue(selfSeek, ss);
        } else {
            BrivoroSeekBar.showDoubleValue(selfSeek, selfSeek.getDoubleValue());
        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seek) {
        BrivoroSeekBar selfSeek = seekBar;
        // With minValue 0, no correction is made. Otherwise an int value below the minimum moves
        // the thumb back: value 3, minValue 5 and offset 1 set progress 4, which fires
        // onProgressChanged again with fromUser false.
        if (selfSeek.minValue != 0) {
            if (BrivoroSeekBar.isIntType(selfSeek.valueType)) {
                int v = selfSeek.getIntValue() >= selfSeek.minValue ?
                        selfSeek.getIntValue() : selfSeek.minValue;
                seek.setProgress(v - selfSeek.progressOffset);
            } else {
                BrivoroSeekBar.showDoubleValue(selfSeek, selfSeek.getDoubleValue());
            }
        }

        if (selfSeek.valueCallback != null) {
            selfSeek.valueCallback.onTrackingStopped(selfSeek);
        }
    }
}
