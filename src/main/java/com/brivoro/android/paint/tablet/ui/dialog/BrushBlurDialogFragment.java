/*
 * Brush settings dialog for the blur brush. It reuses the shared dialog setup and adds one
 * intensity slider, seeded from the working brush's blur strength.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public class BrushBlurDialogFragment extends BrushDialogFragment {

    protected BrivoroSeekBar mIntensity;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_blur;
    }

    @Override
    public void setupProperties(View view) {
        super.setupProperties(view);

        mIntensity = (BrivoroSeekBar) view.findViewById(R.id.seekbar_blur_intensity);
        mIntensity.setIntValue(mTempBrush.mOptionBlur_Strong);

        // The listener is attached only after the bar is seeded, so the initial value never
        // reaches it.
        mIntensity.setOnSeekBarChangeListener(new BlurIntensityListener(this));
    }

}
