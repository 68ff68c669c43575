/*
 * Extends the shared brush dialog with settings for interval, rotation with an angle, randomness,
 * mix and load. After the base initViews builds editedBrush and loads any image, each control is
 * filled from its matching field. Each control is also given a listener that writes its value back
 * and calls refreshPreview. The rotate box applies on every toggle, while the five sliders apply
 * only when released, so one drag gives one preview update. Nothing reaches the caller's brush
 * until OK copies editedBrush back.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar.BrivoroSeekBarListener;

/**
 * Brush properties dialog for Watercolor Bitmap Brush
 *
 */
public final class WatercolorBitmapBrushDialog extends BrushDialogBase {

    private BrivoroSeekBar intervalSeekBar;
    private CheckBox rotateCheckBox;
    private BrivoroSeekBar angleSeekBar;
    private BrivoroSeekBar randomSeekBar;
    private BrivoroSeekBar mixSeekBar;
    private BrivoroSeekBar loadSeekBar;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_bitmap_wc;
    }

    @Override
    public void initViews(View view) {
        // The super call must come first: it creates editedBrush, which every line below reads.
        super.initViews(view);
        intervalSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_interval);
        rotateCheckBox = (CheckBox) view.findViewById(R.id.checkbox_bitmap_rotate);
        angleSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_angle);
        randomSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_random);
        mixSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_wc_mix);
        loadSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_wc_load);

        // initialize values
        intervalSeekBar.setProgress(editedBrush.mOptionBmp0_Interval);
        // mOptionBmp1_Rotate is an int flag; the box shows checked only when it equals 1.
        rotateCheckBox.setChecked(editedBrush.mOptionBmp1_Rotate == 1);
        angleSeekBar.setProgress(editedBrush.mOptionBmp1_Angle);
        randomSeekBar.setProgress(editedBrush.mOptionBmp2_Random);
        mixSeekBar.setProgress(editedBrush.mOptionWcMix);
        loadSeekBar.setProgress(editedBrush.mOptionWcLoad);

        // set listeners
        intervalSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                // Stored as the raw progress value, without the hundredths scaling used for the
                // base opacity slider; e.g. releasing at 40 stores 40.
                editedBrush.mOptionBmp0_Interval = intervalSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        rotateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes 1 or 0, the same encoding the loading test expects, so reopening the
                // dialog shows the saved state.
                editedBrush.mOptionBmp1_Rotate = isChecked ? 1 : 0;
                refreshPreview();
            }
        });

        // The angle is independent of the rotate flag and is saved even while rotation is
        // unchecked.
        angleSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                editedBrush.mOptionBmp1_Angle = angleSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        randomSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                editedBrush.mOptionBmp2_Random = randomSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }

        });

        // Mix and load follow the same pattern: the value is copied from the slider on release and
        // the preview is refreshed, while onProgressChanged stays empty.
        mixSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                editedBrush.mOptionWcMix = mixSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        loadSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                editedBrush.mOptionWcLoad = loadSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

}
