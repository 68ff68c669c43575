/*
 * Brush settings dialog for the WC layout. It adds a soft-edge checkbox and mix and load sliders
 * to the shared controls, seeding each from the working brush before attaching its listener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public class BrushWCDialogFragment extends BrushDialogFragment {

    CheckBox mSoftEdge;
    BrivoroSeekBar mWcMix;
    BrivoroSeekBar mWcLoad;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_wc;
    }

    @Override
    public void setupProperties(View view) {
        super.setupProperties(view);

        mSoftEdge = (CheckBox) view.findViewById(R.id.checkbox_soft_edge);
        mWcMix = (BrivoroSeekBar) view.findViewById(R.id.seekbar_wc_mix);
        mWcLoad = (BrivoroSeekBar) view.findViewById(R.id.seekbar_wc_load);

        mSoftEdge.setChecked(mTempBrush.mSoftEdge);
        mWcMix.setIntValue(mTempBrush.mOptionWcMix);
        mWcLoad.setIntValue(mTempBrush.mOptionWcLoad);

        // The soft-edge box uses BrushOptionCheckListener with code 5, while the eraser dialog's
        // soft-edge box uses code 1.
        mSoftEdge.setOnCheckedChangeListener(new BrushOptionCheckListener(this,5));
        mWcMix.setOnSeekBarChangeListener(new WcMixListener(this));
        mWcLoad.setOnSeekBarChangeListener(new WcLoadListener(this));
    }

}
