/*
 * Airbrush settings dialog: supplies the airbrush layout and adds no controls beyond those
 * BrushDialogFragment sets up.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.brivoro.android.paint.tablet.R;

/**
 * エアブラシのプロパティ設定DialogFragment
 */
public class BrushAirDialogFragment extends BrushDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_air;
    }

    @Override
    public void setupProperties(View view) {
        super.setupProperties(view);
    }
}
