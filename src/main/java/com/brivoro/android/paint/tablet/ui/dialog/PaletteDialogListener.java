package com.brivoro.android.paint.tablet.ui.dialog;

import java.util.List;

/**
 * Receives palette colours picked in the palette dialogs, to replace or extend the palette.
 */
public interface PaletteDialogListener {
    void updateColorPalette(List colorList, boolean isOverwrite);
}
