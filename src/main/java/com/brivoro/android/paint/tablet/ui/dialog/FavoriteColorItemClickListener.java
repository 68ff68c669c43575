package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

final class FavoriteColorItemClickListener implements AdapterView.OnItemClickListener {
    final ColorPickerDialog dialog;

    FavoriteColorItemClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // A checked favorite makes removal available.
        dialog.removeColorButton.setEnabled(true);
        dialog.favoriteColorsAdapter.notifyDataSetChanged();
        int color = dialog.favoriteColorsAdapter.getItem(position);
        dialog.setSeekBarsFromColor(color);
        // Uses selectedColor, so this must run after setSeekBarsFromColor. If the bars were not
        // updated, the circle gets the previous color.
        dialog.colorPicker.setColor(dialog.selectedColor);
    }
}
