/*
 * Handles selections from three spinners of the canvas-creation dialog, chosen by mode. Modes 0
 * and 1 are the width and height unit spinners. A new unit converts that field's number with the
 * dpi through AppUtils, then sets the other unit spinner to the same position. The other modes
 * apply a paper-size preset from paperSizes: they set both unit spinners, both sizes and a dpi of
 * 350. The dialog's widthEnabled and heightEnabled flags skip exactly one selection callback,
 * which keeps preset values from being converted.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.android.paint.tablet.util.ViewUtils;

import android.view.View;
import android.widget.AdapterView;

import com.brivoro.android.paint.tablet.util.AppUtils;

import java.math.BigDecimal;

/**
 * 解像度ダイアログの単位スピナーのリスナー
 */
public final class ResolutionSpinnerListener implements AdapterView.OnItemSelectedListener
{
    public final CreateCanvasDialog resolutionDialog;
    /**
     * 0 handles the width unit, 1 the height unit, and any other value a preset list whose
     * positions map into paperSizes.
     */
    public final int mode;

    public ResolutionSpinnerListener(CreateCanvasDialog resolutionDialog, int mode)
    {
        this.mode = mode;
        this.resolutionDialog = resolutionDialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int which, long id)
    {
        switch (mode)
        {
            case 0:
                // The flag is set by the preset branch when setSelection moves this spinner. The
                // callback that move fires is absorbed here without any conversion or syncing.
                if (resolutionDialog.widthEnabled)
                {
                    resolutionDialog.widthEnabled = false;
                }
                else
                {
                    BigDecimal tempBigDecimal;
                    switch (which)
                    {
                        // Position 0 converts through inchesToCm and position 1 through dotsToCm.
                        // Any other position converts nothing but still syncs the height spinner.
                        case 0:
                            // 横幅に値がない場合は無視
                            if (ViewUtils.isEmpty(resolutionDialog.widthEdit))
                            {
                                break;
                            }
                            if (ViewUtils.isEmpty(resolutionDialog.dpiEdit))
                            {
                                break;
                            }
                            tempBigDecimal = AppUtils.inchesToCm(Double.parseDouble(resolutionDialog.widthEdit
                                    .getText().toString()), Integer.parseInt(resolutionDialog.dpiEdit
                                    .getText().toString()));
                            resolutionDialog.widthEdit.setText(tempBigDecimal.toString());
                            break;
                        case 1:
                            // 横幅に値がない場合は無視
                            if (ViewUtils.isEmpty(resolutionDialog.widthEdit))
                            {
                                break;
                            }
                            if (ViewUtils.isEmpty(resolutionDialog.dpiEdit))
                            {
                                break;
                            }
                            tempBigDecimal = AppUtils.dotsToCm(Double.parseDouble(resolutionDialog.widthEdit
                                    .getText().toString()), Integer.parseInt(resolutionDialog.dpiEdit
                                    .getText().toString()));
                            resolutionDialog.widthEdit.setText(tempBigDecimal.toString());
                            break;
                    }
                    // When the height spinner's position actually changes, it fires its own mode-1
                    // callback, which converts the height text in turn. So one unit change
                    // converts both fields.
                    resolutionDialog.heightUnitSpinner.setSelection(which);
                }
                break;
            case 1:
                if (resolutionDialog.heightEnabled)
                {
                    resolutionDialog.heightEnabled = false;
                }
                else
                {
                    BigDecimal tempBigDecimal;
                    switch (which)
                    {
                        case 0:
                            // 高さに値がない場合は無視
                            if (ViewUtils.isEmpty(resolutionDialog.heightEdit))
                            {
                                break;
                            }
                            if (ViewUtils.isEmpty(resolutionDialog.dpiEdit))
                            {
                                break;
                            }
                            tempBigDecimal = AppUtils.inchesToCm(Double.parseDouble(resolutionDialog.heightEdit
                                    .getText().toString()), Integer.parseInt(resolutionDialog.dpiEdit
                                    .getText().toString()));
                            resolutionDialog.heightEdit.setText(tempBigDecimal.toString());
                            break;
                        case 1:
                            // 高さに値がない場合は無視
                            if (ViewUtils.isEmpty(resolutionDialog.heightEdit))
                            {
                                break;
                            }
                            if (ViewUtils.isEmpty(resolutionDialog.dpiEdit))
                            {
                                break;
                            }
                            tempBigDecimal = AppUtils.dotsToCm(Double.parseDouble(resolutionDialog.heightEdit
                                    .getText().toString()), Integer.parseInt(resolutionDialog.dpiEdit
                                    .getText().toString()));
                            resolutionDialog.heightEdit.setText(tempBigDecimal.toString());
                            break;
                    }
                    // Mirrors the sync above, so a change to the height unit also converts the
                    // width.
                    resolutionDialog.widthUnitSpinner.setSelection(which);
                }
                break;
            default:
                // Positions shift down by one: position 0 becomes -1 and is ignored, as is any
                // position past the end of paperSizes.
                which--;
                if (which < 0 || which >= resolutionDialog.paperSizes.length)
                {
                    break;
                }

                UrlOrigin selected = resolutionDialog.paperSizes[which];
                // Each flag is true only when the setSelection below will move that spinner, so
                // the callback it triggers is skipped. If the spinner already shows that unit, no
                // callback comes and the flag stays false.
                resolutionDialog.widthEnabled = !(selected.port == resolutionDialog.widthUnitSpinner.getSelectedItemPosition());
                resolutionDialog.heightEnabled = !(selected.port == resolutionDialog.heightUnitSpinner.getSelectedItemPosition());
                resolutionDialog.widthUnitSpinner.setSelection(selected.port);
                resolutionDialog.heightUnitSpinner.setSelection(selected.port);
                // From the preset, scheme gives the width text, host gives the height text and
                // port gives the unit position.
                resolutionDialog.widthEdit.setText(selected.scheme);
                resolutionDialog.heightEdit.setText(selected.host);
                // Every preset resets dpi to 350, whatever was entered before.
                resolutionDialog.dpiEdit.setText("350");
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

}
