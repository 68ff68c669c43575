/*
 * Toggles the background dialog's previews when its radio choice changes: the color option shows
 * the color swatch and image and hides the checkerboard, and the clear option does the reverse.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.brivoro.android.paint.tablet.R;

final class BackgroundCheckedChangeListener implements
        RadioGroup.OnCheckedChangeListener {
    final CanvasBackgroundColorDialog dialog;

    BackgroundCheckedChangeListener(CanvasBackgroundColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves visibility as it is. The same visibility pairs are set in
        // CanvasBackgroundColorDialog.onCreateDialog, so both places must change together.
        switch (checkedId) {
            case R.id.radioButton_background_color_specification:
                dialog.colorImage.setVisibility(View.VISIBLE);
                dialog.colorView.setVisibility(View.VISIBLE);
                dialog.checkerBgView.setVisibility(View.GONE);
                break;
            case R.id.radioButton_background_color_clear:
                dialog.colorImage.setVisibility(View.GONE);
                dialog.colorView.setVisibility(View.GONE);
                dialog.checkerBgView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
