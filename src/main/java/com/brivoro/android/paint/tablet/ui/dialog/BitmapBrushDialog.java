/*
 * Brush settings dialog for bitmap-stamp options. It inflates its own layout, binds seven
 * controls, loads each one from the brush being edited, and then wires each control to a listener
 * tagged with a mode number. BitmapSeekListener and BitmapCheckListener read these public fields
 * and write back into editedBrush, so the mode numbers passed here must match the cases those
 * listeners switch on.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public class BitmapBrushDialog extends BaseBrushDialog {

    /**
     * Public so the seek listener can read the final position back when tracking stops.
     */
    public BrivoroSeekBar intervalBar;
    public CheckBox rotateCheckBox;
    public BrivoroSeekBar angleBar;
    public BrivoroSeekBar randomBar;
    public CheckBox applyCheckBox;
    public BrivoroSeekBar cjBar;
    public BrivoroSeekBar hjBar;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_brush_bitmap;
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        intervalBar = view.findViewById(R.id.seekbar_bitmap_interval);
        rotateCheckBox = view.findViewById(R.id.checkbox_bitmap_rotate);
        angleBar = view.findViewById(R.id.seekbar_bitmap_angle);
        randomBar = view.findViewById(R.id.seekbar_bitmap_random);
        applyCheckBox = view.findViewById(R.id.checkbox_bitmap_apply);
        cjBar = view.findViewById(R.id.seekbar_bitmap_cj);
        hjBar = view.findViewById(R.id.seekbar_bitmap_hj);
        // Controls are given their values before any listener is attached, so setChecked on the
        // boxes cannot fire a listener that writes the brush and refreshes the preview during
        // setup. The 0/1 int flags become checked states by comparing with 1.
        intervalBar.setIntValue(editedBrush.mOptionBmp0_Interval);
        rotateCheckBox.setChecked(editedBrush.mOptionBmp1_Rotate == 1);
        angleBar.setIntValue(editedBrush.mOptionBmp1_Angle);
        randomBar.setIntValue(editedBrush.mOptionBmp2_Random);
        applyCheckBox.setChecked(editedBrush.mOptionBmp3_Apply == 1);
        cjBar.setIntValue(editedBrush.mOptionBmp4_CJ);
        hjBar.setIntValue(editedBrush.mOptionBmp5_HJ);
        intervalBar.setOnSeekBarChangeListener(new BitmapSeekListener(this, 0));
        rotateCheckBox.setOnCheckedChangeListener(new BitmapCheckListener(this, 0));
        angleBar.setOnSeekBarChangeListener(new BitmapSeekListener(this, 1));
        randomBar.setOnSeekBarChangeListener(new BitmapSeekListener(this, 2));
        applyCheckBox.setOnCheckedChangeListener(new BitmapCheckListener(this, 1));
        cjBar.setOnSeekBarChangeListener(new BitmapSeekListener(this, 3));
        hjBar.setOnSeekBarChangeListener(new BitmapSeekListener(this, 4));
    }
}
