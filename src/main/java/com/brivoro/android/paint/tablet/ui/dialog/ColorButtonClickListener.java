/*
 * Handles three color picker buttons, chosen by mode: remove the checked favorite, add the current
 * color to the favorites, or clear the color to transparent. Both favorite edits save the
 * adapter's full color list through AppUtils right after the change.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.graphics.Color;
import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class ColorButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final ColorPickerDialog dialog;

    public ColorButtonClickListener(ColorPickerDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1: {
                final ColorPickerDialog colorPickerDialog = dialog;
                // The position is read before the row is unchecked, since an unchecked grid would
                // no longer report it. The remove button then stays disabled until mode 0 enables
                // it again.
                final int checkedItemPosition = colorPickerDialog.favoriteColorsGrid.getCheckedItemPosition();
                colorPickerDialog.favoriteColorsGrid.setItemChecked(checkedItemPosition, false);
                colorPickerDialog.removeColorButton.setEnabled(false);
                colorPickerDialog.favoriteColorsAdapter.removeAt(checkedItemPosition);
                AppUtils.saveFavoriteColors(colorPickerDialog.getActivity().getApplicationContext(), colorPickerDialog.favoriteColorsAdapter.getColors());
                return;
            }
            default: {
                final ColorPickerDialog colorPickerDialog = dialog;
                // Any mode other than 0 or 1 clears the color, and the checkered image marks the
                // swatch as see-through.
                colorPickerDialog.selectedColor = Color.TRANSPARENT;
                colorPickerDialog.colorPreview.setBackgroundResource(R.drawable.ic_checkered_pattern);
                return;
            }
            case 0: {
                final ColorPickerDialog colorPickerDialog = dialog;
                int selectedColor = colorPickerDialog.selectedColor;
                // Transparent is never stored as a favorite: a selectedColor of 0 becomes
                // 0xff000000, opaque black.
                if (selectedColor == Color.TRANSPARENT) {
                    selectedColor = 0xff000000;
                }
                // Checking position 0 and enabling remove together makes the first favorite the
                // target of a later remove click.
                colorPickerDialog.favoriteColorsGrid.setItemChecked(0, true);
                colorPickerDialog.removeColorButton.setEnabled(true);
                colorPickerDialog.favoriteColorsAdapter.moveToFront(selectedColor);
                AppUtils.saveFavoriteColors(colorPickerDialog.getActivity().getApplicationContext(), colorPickerDialog.favoriteColorsAdapter.getColors());
            }
        }
    }
}
