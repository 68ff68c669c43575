/*
 * Binds the bitmap watercolour brush settings dialog: after the base binding, it finds five seek
 * bars and one check box in its own layout and copies the current brush's option values into them.
 * It then attaches one listener per control, each built with an index. Seek bars use indices 0 to
 * 4 and the check box uses 0, so a shared listener class can tell which control changed. When
 * brush is null, the views are still found but keep their layout defaults and get no listeners.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

/**
 * ビットマップ水彩ブラシダイアログ
 */
public class BitmapBrushDialog2 extends BaseBrushDialog {

    /**
     * Five seek bars edit the brush's interval, angle, random, mix and load options. They are
     * public, so outside code can read them after bindViews.
     */
    public BrivoroSeekBar bitmapIntervalSeekBar, bitmapAngleSeekBar, bitmapRandomSeekBar, watercolorMixSeekBar, watercolorLoadSeekBar;
    /**
     * Checked state mirrors mOptionBmp1_Rotate, where a value of 1 means checked.
     */
    public CheckBox bitmapRotateCheckBox;

    @Override
    public final int getLayoutId() {
        // The watercolour variant of the bitmap brush layout supplies every id looked up in
        // bindViews.
        return R.layout.dialog_brush_bitmap_wc;
    }

    @Override
    public final void bindViews(View view) {
        // The base views are bound first. brush may be left null by the base when its image
        // cannot be decoded, and is checked before it is dereferenced below.
        super.bindViews(view);

        // These lookups run even when brush is null, so the fields are never left unassigned after
        // binding.
        bitmapIntervalSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_interval);
        bitmapRotateCheckBox = (CheckBox) view.findViewById(R.id.checkbox_bitmap_rotate);
        bitmapAngleSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_angle);
        bitmapRandomSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_random);
        watercolorMixSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_wc_mix);
        watercolorLoadSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_wc_load);

        if (brush == null) {
            return;
        }

        bitmapIntervalSeekBar.setIntValue(brush.mOptionBmp0_Interval);
        // Any value other than 1, including 0 or 2, leaves the box unchecked.
        bitmapRotateCheckBox.setChecked(brush.mOptionBmp1_Rotate == 1);
        bitmapAngleSeekBar.setIntValue(brush.mOptionBmp1_Angle);
        bitmapRandomSeekBar.setIntValue(brush.mOptionBmp2_Random);
        watercolorMixSeekBar.setIntValue(brush.mOptionWcMix);
        watercolorLoadSeekBar.setIntValue(brush.mOptionWcLoad);

        // The second argument is a control index that the shared listener keys on: 0 is interval,
        // 1 angle, 2 random, 3 mix and 4 load. Reordering these numbers would route changes to the
        // wrong option.
        bitmapIntervalSeekBar.setOnSeekBarChangeListener(
                new WatercolorSeekListener(BitmapBrushDialog2.this, 0));
        // The check box has its own dispatcher class, so its index 0 does not clash with the
        // interval seek bar's 0.
        bitmapRotateCheckBox.setOnCheckedChangeListener(
                new CheckChangeDispatcher(this, 0));
        bitmapAngleSeekBar.setOnSeekBarChangeListener(
                new WatercolorSeekListener(this, 1));
        bitmapRandomSeekBar.setOnSeekBarChangeListener(
                new WatercolorSeekListener(this, 2));
        watercolorMixSeekBar.setOnSeekBarChangeListener(
                new WatercolorSeekListener(this, 3));
        watercolorLoadSeekBar.setOnSeekBarChangeListener(
                new WatercolorSeekListener(this, 4));
    }
}
