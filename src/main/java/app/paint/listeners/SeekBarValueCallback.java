package app.paint.listeners;

import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

/**
 * Called by SeekBarListener. For int types, value is already clamped to minValue. As a
 * BrivoroSeekBar change listener, a progress change arrives as onValueChanged and the end of a
 * drag as onTrackingStopped.
 */
public interface SeekBarValueCallback extends BrivoroSeekBar.OnSeekBarChangeListener {

    void onTrackingStopped(BrivoroSeekBar seek);

    void onValueChanged(BrivoroSeekBar seek, int value);

    @Override
    default void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
        onValueChanged(seekBar, progress);
    }

    @Override
    default void onStartTrackingTouch(BrivoroSeekBar seekBar) {
    }

    @Override
    default void onStopTrackingTouch(BrivoroSeekBar seekBar) {
        onTrackingStopped(seekBar);
    }
}
