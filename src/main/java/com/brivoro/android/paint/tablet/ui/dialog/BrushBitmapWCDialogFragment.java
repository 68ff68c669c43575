/*
 * Settings dialog for the image watercolor brush. After the shared controls it binds interval,
 * rotate, angle and random controls as the image brush does, plus the watercolor mix and load
 * values. Each control is read from mTempBrush and then given its own listener built with this
 * fragment.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

/**
 * 画像水彩ブラシのプロパティ設定DialogFragment
 * <p/>
 * 画像水彩ブラシには、共通項目と固有項目（間隔、回転、角度、ランダム、水彩調合、水彩転写）がある。
 */
public class BrushBitmapWCDialogFragment extends BrushDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_bitmap_wc;
    }

    BrivoroSeekBar mInterval;
    private CheckBox mRotate;
    BrivoroSeekBar mAngle;
    BrivoroSeekBar mRandom;

    BrivoroSeekBar mWcMix;
    BrivoroSeekBar mWcLoad;

    @Override
    public void setupProperties(View view) {
        // Shared controls first; the brush-specific controls are then looked up in the watercolor
        // layout.
        super.setupProperties(view);

        mInterval = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_interval);
        mRotate = (CheckBox) view.findViewById(R.id.checkbox_bitmap_rotate);
        mAngle = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_angle);
        mRandom = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_random);
        mWcMix = (BrivoroSeekBar) view.findViewById(R.id.seekbar_wc_mix);
        mWcLoad = (BrivoroSeekBar) view.findViewById(R.id.seekbar_wc_load);

        // 値設定
        mInterval.setIntValue(mTempBrush.mOptionBmp0_Interval);
        // Rotate is stored as an int flag, and only 1 checks the box.
        mRotate.setChecked(mTempBrush.mOptionBmp1_Rotate == 1);
        mAngle.setIntValue(mTempBrush.mOptionBmp1_Angle);
        mRandom.setIntValue(mTempBrush.mOptionBmp2_Random);

        mWcMix.setIntValue(mTempBrush.mOptionWcMix);
        mWcLoad.setIntValue(mTempBrush.mOptionWcLoad);

        // リスナー登録
        mInterval.setOnSeekBarChangeListener(new WcIntervalSeekListener(this));
        // Rotate gets BrushOptionCheckListener with index 0. Listeners are attached only after
        // every value is set, so loading the values triggers none of them.
        mRotate.setOnCheckedChangeListener(new BrushOptionCheckListener(this, 0));
        mAngle.setOnSeekBarChangeListener(new WcAngleSeekListener(this));
        mRandom.setOnSeekBarChangeListener(new WcRandomSeekListener(this));

        // Mix and load each get a separate listener class built with this fragment.
        mWcMix.setOnSeekBarChangeListener(new WcMixSeekListener(this));
        mWcLoad.setOnSeekBarChangeListener(new WcLoadSeekListener(this));
    }
}
