package com.brivoro.android.paint.tablet.ui.adapter;

import com.brivoro.android.paint.tablet.model.color.ColorPaletteInfo;

/**
 * Tap on a palette row's selection area: does what a tap on the row does.
 */
final class ColorPaletteSelectClickListener extends ColorPaletteItemClickListener {
    ColorPaletteSelectClickListener(ColorPaletteAdapter adapter, ColorPaletteInfo info, int position) {
        super(adapter, info, position);
    }
}
