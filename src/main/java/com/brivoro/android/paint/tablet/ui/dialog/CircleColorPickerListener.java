/*
 * Reacts to color changes from ColorPickerDialog's circular picker. A change made by the user
 * unchecks the current favorite cell, disables the remove button and syncs the seek bars to the
 * new color.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.github.alsario.smoothcolorpicker.b_2;

final class CircleColorPickerListener implements b_2 {
    final ColorPickerDialog dialog;

    CircleColorPickerListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(int color, boolean fromUser) {
        if (fromUser) {
            dialog.favoriteColorsGrid.setItemChecked(dialog.favoriteColorsGrid
                    .getCheckedItemPosition(), false);
            dialog.removeColorButton.setEnabled(false);

            dialog.updateSeekBars(color);
        }
    }

    /**
     * The single-argument callback is ignored.
     */
    @Override
    public void a(int color) {
    }
}
