/*
 * Reacts to radio button changes in one of three dialogs, chosen by mode. Mode 0 toggles the
 * colour preview and checker views of a CanvasBackgroundColorDialogFragment. Mode 1 converts the
 * size fields of a CanvasSizeDialogFragment to the newly chosen unit. Any other mode toggles the
 * matching views of a CreateCanvasDialog and records checkerBg. The fragment is cast according to
 * mode, so a listener built with the wrong mode for its fragment throws ClassCastException.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.util.ViewUtils;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.math.BigDecimal;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final DialogFragment fragment;

    public RadioCheckedListener(DialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(mode){
            case 0:
                // 背景色の指定はチェックをつけた項目に応じて表示を変更します。
                CanvasBackgroundColorDialogFragment colorfragment = (CanvasBackgroundColorDialogFragment)fragment;
                switch (checkedId) {
                    case R.id.radioButton_background_color_clear:
                        colorfragment.colorImage.setVisibility(View.GONE);
                        colorfragment.colorPreview.setVisibility(View.GONE);
                        colorfragment.checkerBackground.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioButton_background_color_specification:
                        colorfragment.colorImage.setVisibility(View.VISIBLE);
                        colorfragment.colorPreview.setVisibility(View.VISIBLE);
                        colorfragment.checkerBackground.setVisibility(View.GONE);
                        break;
                    // Any other checked id, such as -1 when the group is cleared, changes nothing.
                    default:
                        break;
                }
                break;
            case 1:
                // The dpi is read from PaintActivity.nGetDpi() at each change, not from any dpi
                // typed in the dialog.
                final int dpi = PaintActivity.nGetDpi();
                CanvasSizeDialogFragment sizefragment = (CanvasSizeDialogFragment)fragment;
                // Each change converts whatever the fields currently hold, so the fields are taken
                // to be in the previously selected unit.
                switch (checkedId) {
                    case R.id.radioButton_unit_px:
                        // 幅が空の場合は高さも変換しません。
                        if (ViewUtils.isEmpty(sizefragment.widthEdit)) {
                            break;
                        }
                        try {
                            // Text is parsed through BigDecimal, and text that is not a number
                            // throws, which sets the field to "0". For pixels the result is cut to
                            // an int, so 1476.0 shows as "1476".
                            double converted = AppUtils.convertAndRound(new BigDecimal(sizefragment.widthEdit.getText().toString()).doubleValue(), dpi, 1, 0);
                            sizefragment.widthEdit.setText(String.valueOf((int) converted));
                        } catch (Exception e) {
                            sizefragment.widthEdit.setText("0");
                        }
                        // An empty height only skips the height, because the width has already
                        // been converted by this point.
                        if (ViewUtils.isEmpty(sizefragment.heightEdit)) {
                            break;
                        }
                        try {
                            double converted = AppUtils.convertAndRound(new BigDecimal(sizefragment.heightEdit.getText().toString()).doubleValue(), dpi, 1, 0);
                            sizefragment.heightEdit.setText(String.valueOf((int) converted));
                        } catch (Exception e) {
                            sizefragment.heightEdit.setText("0");
                        }
                        break;
                    case R.id.radioButton_unit_cm:
                        if (ViewUtils.isEmpty(sizefragment.widthEdit)) {
                            break;
                        }
                        try {
                            // The last two arguments are swapped compared with the pixel case. The
                            // double is shown as it is, for example "12.5".
                            double converted = AppUtils.convertAndRound(new BigDecimal(sizefragment.widthEdit.getText().toString()).doubleValue(), dpi, 0, 1);
                            sizefragment.widthEdit.setText(String.valueOf(converted));
                        } catch (Exception e) {
                            sizefragment.widthEdit.setText("0");
                        }
                        if (ViewUtils.isEmpty(sizefragment.heightEdit)) {
                            break;
                        }
                        try {
                            double converted = AppUtils.convertAndRound(new BigDecimal(sizefragment.heightEdit.getText().toString()).doubleValue(), dpi, 0, 1);
                            sizefragment.heightEdit.setText(String.valueOf(converted));
                        } catch (Exception e) {
                            sizefragment.heightEdit.setText("0");
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                // Mode 2 is what CreateCanvasDialog passes. checkerBg is written here as well as
                // the views because saveSettings stores and applies it.
                CreateCanvasDialog createfragment = (CreateCanvasDialog)fragment;
                switch (checkedId) {
                    case R.id.radioButton_background_color_clear:
                        createfragment.colorImage.setVisibility(View.GONE);
                        createfragment.colorView.setVisibility(View.GONE);
                        createfragment.checkerBgView.setVisibility(View.VISIBLE);
                        createfragment.checkerBg = true;
                        break;
                    case R.id.radioButton_background_color_specification:
                        createfragment.colorImage.setVisibility(View.VISIBLE);
                        createfragment.colorView.setVisibility(View.VISIBLE);
                        createfragment.checkerBgView.setVisibility(View.GONE);
                        createfragment.checkerBg = false;
                        break;
                    default:
                        break;
                }
                break;
        }
    }

}
