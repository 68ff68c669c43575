/*
 * Settings dialog for the image brush. On top of the shared brush controls it binds interval,
 * rotate, angle, random and apply controls, plus the values named CJ and HJ. Each control is
 * loaded from mTempBrush and then given a listener built with this fragment.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

/**
 * 画像ブラシのプロパティ設定ダイアログ
 */
public class BrushBitmapDialogFragment extends BrushDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_bitmap;
    }

    BrivoroSeekBar mInterval;
    private CheckBox mRotate;
    BrivoroSeekBar mAngle;
    BrivoroSeekBar mRandom;
    private CheckBox mApply;
    BrivoroSeekBar mCJ;
    BrivoroSeekBar mHJ;

    @Override
    public void setupProperties(View view) {
        // The shared controls are set up first; the fields below are then found in the layout
        // named by getLayoutId.
        super.setupProperties(view);

        mInterval = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_interval);
        mRotate = (CheckBox) view.findViewById(R.id.checkbox_bitmap_rotate);
        mAngle = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_angle);
        mRandom = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_random);
        mApply = (CheckBox) view.findViewById(R.id.checkbox_bitmap_apply);
        mCJ = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_cj);
        mHJ = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_hj);

        // 値設定
        mInterval.setIntValue(mTempBrush.mOptionBmp0_Interval);

        // Flags are stored as ints, and only the value 1 checks the box. All values are loaded
        // before any listener is attached, so loading them fires no listener.
        mRotate.setChecked(mTempBrush.mOptionBmp1_Rotate == 1);
        mAngle.setIntValue(mTempBrush.mOptionBmp1_Angle);

        mRandom.setIntValue(mTempBrush.mOptionBmp2_Random);
        mApply.setChecked(mTempBrush.mOptionBmp3_Apply == 1);
        mCJ.setIntValue(mTempBrush.mOptionBmp4_CJ);
        mHJ.setIntValue(mTempBrush.mOptionBmp5_HJ);

        // リスナー登録
        mInterval.setOnSeekBarChangeListener(new BitmapIntervalSeekListener(this));
        // One checkbox listener class serves both boxes, told apart by index: 0 for rotate, 1 for
        // apply.
        mRotate.setOnCheckedChangeListener(new BitmapCheckedListener(this, 0));

        mAngle.setOnSeekBarChangeListener(new BitmapAngleSeekListener(this));
        mRandom.setOnSeekBarChangeListener(new BitmapRandomSeekListener(this));
        mApply.setOnCheckedChangeListener(new BitmapCheckedListener(this, 1));

        mCJ.setOnSeekBarChangeListener(new BitmapCjSeekListener(this));
        mHJ.setOnSeekBarChangeListener(new BitmapHjSeekListener(this));
    }
}
