/*
 * Pen settings dialog that adds one checkbox, checked from the working brush's mIriNuki flag and
 * wired to a BrushOptionCheckListener with code 2.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;

public class BrushPenDialogFragment extends BrushDialogFragment {

    protected CheckBox mIrinuki;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_pen;
    }

    @Override
    public void setupProperties(View view) {
        super.setupProperties(view);

        mIrinuki = (CheckBox) view.findViewById(R.id.checkbox_irinuki);
        mIrinuki.setChecked(mTempBrush.mIriNuki);
        mIrinuki.setOnCheckedChangeListener(new BrushOptionCheckListener(this,2));
    }

}
