/*
 * Eraser settings dialog that adds a soft-edge checkbox, checked from the working brush and wired
 * to a BrushOptionCheckListener given the code 1.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;

public class BrushEraserDialogFragment extends BrushDialogFragment {

    protected CheckBox mSoftEdge;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_eraser;
    }

    @Override
    public void setupProperties(View view) {
        super.setupProperties(view);

        mSoftEdge = (CheckBox) view.findViewById(R.id.checkbox_soft_edge);
        mSoftEdge.setChecked(mTempBrush.mSoftEdge);
        mSoftEdge.setOnCheckedChangeListener(new BrushOptionCheckListener(this,1));
    }

}
