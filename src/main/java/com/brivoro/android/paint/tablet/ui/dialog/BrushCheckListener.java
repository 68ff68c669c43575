/*
 * Writes a checkbox state into the scatter dialog's edited brush as 1 or 0 and redraws the
 * preview. Mode 0 sets the along flag, and any other mode sets the apply flag.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.CompoundButton;

public final class BrushCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final ScatterBrushDialog scatterDialog;
    /**
     * ScatterBrushDialog binds mode 0 to its along checkbox and mode 1 to its apply checkbox.
     */
    public final int mode;

    public BrushCheckListener(ScatterBrushDialog scatterDialog, int mode)
    {
        this.mode = mode;
        this.scatterDialog = scatterDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton source, boolean checked)
    {
        switch (mode)
        {
            case 0:
                scatterDialog.editedBrush.mOptionScat3_Along = checked ? 1 : 0;
                scatterDialog.refreshPreview();
                break;
            default:
                scatterDialog.editedBrush.mOptionScat4_Apply = checked ? 1 : 0;
                scatterDialog.refreshPreview();
                break;
        }
    }
}
