/*
 * Opens ColorPickerDialog seeded with the background dialog's currentColor and targets that
 * dialog, so the picked color comes back through its onColorSelected.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.DialogFragment;
import android.view.View;

final class OpenColorPickerListener implements View.OnClickListener {
    final CanvasBackgroundColorDialog dialog;

    OpenColorPickerListener(CanvasBackgroundColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogFragment colorPicker = ColorPickerDialog
                .newInstance(dialog.currentColor);
        colorPicker.setTargetFragment(dialog, 0);
        colorPicker.show(dialog.getFragmentManager(), "");
    }
}
