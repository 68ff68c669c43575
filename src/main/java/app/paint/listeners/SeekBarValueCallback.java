package app.paint.listeners;

import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

/**
 * Called by SeekBarListener. For int types, value is already clamped to minValue.
 */
public interface SeekBarValueCallback {

    void onTrackingStopped(BrivoroSeekBar seek);

    void onValueChanged(BrivoroSeekBar seek, int value);
}
