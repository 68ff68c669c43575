/*
 * Handles the add-to-favorites button of the color picker dialog by putting the dialog's selected
 * color at the front of the favorites adapter and persisting the whole list.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * Add the color to favorite list
 */
final class AddColorClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;

    AddColorClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Position 0 is checked because addColorToFront inserts the new color there.
        dialog.favoriteColorsGrid.setItemChecked(0, true);
        dialog.removeColorButton.setEnabled(true);
        dialog.favoriteColorsAdapter.addColorToFront(dialog.selectedColor);

        PaintUtils.saveFavoriteColors(dialog.getActivity().getApplicationContext(), dialog.favoriteColorsAdapter.getColors());
    }
}
