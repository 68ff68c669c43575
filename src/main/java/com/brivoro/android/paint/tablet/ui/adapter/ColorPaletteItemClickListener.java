/*
 * Click handler for one palette row. It holds the adapter, that row's palette info and the row's
 * position, and it reaches whoever handles the choice through the adapter's listener field.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.view.View;

import com.brivoro.android.paint.tablet.model.color.ColorPaletteInfo;

/**
 * Tap on a palette row: a locked palette reports the lock, another one is chosen.
 */
class ColorPaletteItemClickListener implements View.OnClickListener {
    private final ColorPaletteAdapter adapter;
    private final ColorPaletteInfo info;
    private final int position;

    ColorPaletteItemClickListener(ColorPaletteAdapter adapter, ColorPaletteInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, not when the row is built, so a listener set
        // after binding still gets the tap; with none set, the tap is ignored.
        if (adapter.mListener == null) {
            return;
        }
        if (info.isLocked()) {
            adapter.mListener.onLockSelected();
        } else {
            adapter.mListener.onPaletteSelected(position, info);
        }
    }
}
