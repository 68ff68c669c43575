/*
 * Writes a check box's state into the edited bitmap brush as a 1/0 flag and refreshes the preview.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.CompoundButton;

public final class BitmapCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final BitmapBrushDialog dialog;

    public BitmapCheckListener(BitmapBrushDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Mode 0 sets the rotate flag and any other mode sets the apply flag; for example, mode 1
        // with the box checked stores 1 in mOptionBmp3_Apply.
        if (mode != 0) {
            BaseBrushDialog bitmapBrushDialog = dialog;
            bitmapBrushDialog.editedBrush.mOptionBmp3_Apply = isChecked ? 1 : 0;
            bitmapBrushDialog.refreshPreview();
            return;
        }
        BaseBrushDialog bitmapBrushDialog = dialog;
        bitmapBrushDialog.editedBrush.mOptionBmp1_Rotate = isChecked ? 1 : 0;
        bitmapBrushDialog.refreshPreview();
    }
}
