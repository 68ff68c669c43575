/*
 * Scatter brush settings dialog. After the shared setup, it decodes the image at the argument URI
 * at full size into the working brush, replacing whatever bitmap the base setup stored. It then
 * binds seven sliders and two checkboxes to the working brush's scatter options and attaches one
 * listener per control. A URI that cannot be opened dismisses the dialog before any scatter
 * control is touched.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BrushScatterDialogFragment extends BrushDialogFragment {

    BrivoroSeekBar mStrong;
    BrivoroSeekBar mSize;
    BrivoroSeekBar mRandom;
    BrivoroSeekBar mRotate;
    BrivoroSeekBar mAngle;
    private CheckBox mAlong;
    private CheckBox mApply;
    BrivoroSeekBar mCJ;
    BrivoroSeekBar mHJ;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_scatter;
    }

    @Override
    public void setupProperties(View view) {
        super.setupProperties(view);

        try {
            // Only the FileNotFoundException from openInputStream is caught; decodeStream yields
            // null for data it cannot decode, which leaves the working brush with no bitmap.
            if (getArguments().getString(KEY_URI) != null) {
                Uri uri = Uri.parse(getArguments().getString(KEY_URI));
                InputStream in = getActivity().getContentResolver().openInputStream(uri);
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mTempBrush.mBitmap = bitmap;
                } finally {
                    // The stream is closed even if decoding throws, and a failure while closing is
                    // ignored.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // Returning here leaves every scatter field null, so nothing later in this method may
            // run after a failed open.
            dismiss();
            return;
        }

        mStrong = (BrivoroSeekBar) view.findViewById(R.id.seekbar_scatter_strong);
        mSize = (BrivoroSeekBar) view.findViewById(R.id.seekbar_scatter_size);
        mRandom = (BrivoroSeekBar) view.findViewById(R.id.seekbar_scatter_random);
        mRotate = (BrivoroSeekBar) view.findViewById(R.id.seekbar_bitmap_random_rotate);
        mAngle = (BrivoroSeekBar) view.findViewById(R.id.seekbar_scatter_angle);
        mAlong = (CheckBox) view.findViewById(R.id.checkbox_scatter_along);
        mApply = (CheckBox) view.findViewById(R.id.checkbox_scatter_apply);
        mCJ = (BrivoroSeekBar) view.findViewById(R.id.seekbar_scatter_cj);
        mHJ = (BrivoroSeekBar) view.findViewById(R.id.seekbar_scatter_hj);

        mStrong.setIntValue(mTempBrush.mOptionScat0_Strong);
        mSize.setIntValue(mTempBrush.mOptionScat1_Size);
        mRandom.setIntValue(mTempBrush.mOptionScat2_Random);
        mRotate.setIntValue(mTempBrush.mOptionScat3_Rotate);
        mAngle.setIntValue(mTempBrush.mOptionScat3_Angle);
        // The two switch options are stored as numbers, and only a value of exactly 1 shows as
        // checked; 2 or -1 appear unchecked.
        mAlong.setChecked(mTempBrush.mOptionScat3_Along == 1);
        mApply.setChecked(mTempBrush.mOptionScat4_Apply == 1);
        mCJ.setIntValue(mTempBrush.mOptionScat5_CJ);
        mHJ.setIntValue(mTempBrush.mOptionScat6_HJ);

        // Listeners are attached after every control is seeded, so the initial values are not
        // passed through them.
        mStrong.setOnSeekBarChangeListener(new ScatterStrengthListener(this));
        mSize.setOnSeekBarChangeListener(new ScatterSizeListener(this));
        mRandom.setOnSeekBarChangeListener(new ScatterRandomListener(this));
        mRotate.setOnSeekBarChangeListener(new ScatterRotateListener(this));
        mAngle.setOnSeekBarChangeListener(new ScatterAngleListener(this));
        mAlong.setOnCheckedChangeListener(new ScatterCheckListener(this,0));
        mApply.setOnCheckedChangeListener(new ScatterCheckListener(this,1));
        mCJ.setOnSeekBarChangeListener(new ScatterCjListener(this));
        mHJ.setOnSeekBarChangeListener(new ScatterHjListener(this));


    }

}
