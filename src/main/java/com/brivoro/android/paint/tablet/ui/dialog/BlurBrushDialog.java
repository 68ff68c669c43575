/*
 * Adds a blur-strength slider to the shared brush dialog; the base initViews runs first so
 * editedBrush exists, then mOptionBlur_Strong fills the slider and is written back when the user
 * releases it.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar.BrivoroSeekBarListener;

/**
 * Brush properties dialog for Blur Brush
 *
 */
public final class BlurBrushDialog extends BrushDialogBase {

    protected BrivoroSeekBar blurSeekBar;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_blur;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        blurSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_blur_intensity);
        // initialize values
        blurSeekBar.setProgress(editedBrush.mOptionBlur_Strong);

        // set listeners
        blurSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                // Stored only when tracking stops, so a drag changes the brush and refreshes the
                // preview once, not on every step.
                editedBrush.mOptionBlur_Strong = blurSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

}
