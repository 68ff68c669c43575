/*
 * Removes the checked favorite from ColorPickerDialog's grid and saves the shortened list. It also
 * unchecks the cell and disables the remove button until another favorite is chosen.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.brivoro.android.paint.tablet.util.PaintUtils;

final class RemoveColorClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;

    RemoveColorClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The position is read before unchecking, because unchecking would lose it.
        int checkedPosition = dialog.favoriteColorsGrid
                .getCheckedItemPosition();
        dialog.favoriteColorsGrid.setItemChecked(checkedPosition, false);
        dialog.removeColorButton.setEnabled(false);
        dialog.favoriteColorsAdapter.removeColorAt(checkedPosition);

        PaintUtils.saveFavoriteColors(dialog.getActivity().getApplicationContext(), dialog.favoriteColorsAdapter.getColors());
    }
}
