package app.paint.listeners;

import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

/**
 * Receives progress changes of a {@link BrivoroSeekBar}.
 */
public interface SeekBarProgressCallback extends BrivoroSeekBar.SimpleOnSeekBarChangeListener {

    /**
     * @param seek the seek bar.
     * @param progress the current value.
     * @param fromUser true if the change is from user operation, false otherwise.
     */
    void onProgressChanged(BrivoroSeekBar seek, int progress, boolean fromUser);
}
