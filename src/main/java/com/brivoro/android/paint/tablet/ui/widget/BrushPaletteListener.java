/*
 * Relays colour, opacity and width changes from a colour UI into a BrushPalette. Colour events
 * only refresh the foreground swatch until a colour is selected, which is then committed through
 * the palette. Opacity and width changes go to the host callbacks when present, then to the
 * matching seek bar, and are then stored in the view model under brush or eraser settings
 * depending on the palette's current mode.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.graphics.drawable.ColorDrawable;

import app.color.ColorCallback;

import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;

public final class BrushPaletteListener implements ColorCallback {
    public final BrushPalette palette;

    public BrushPaletteListener(final BrushPalette palette) {
        this.palette = palette;
    }

    @Override
    public void onColorChanged(int color, boolean byUser) {
        // Only user-driven changes repaint the swatch, so programmatic updates leave the preview
        // alone; nothing is committed until onColorSelected.
        if (byUser) {
            palette.mImageViewColorForeground.setImageDrawable(new ColorDrawable(color));
        }
    }

    @Override
    public void onColorSelected(int color) {
        palette.setColor(color, true, false);
    }

    public void onAlphaChanged(int alpha) {
        BrushPalette palette = this.palette;
        PaintFragmentCallbacks callbacks = palette.callbacks;
        if (callbacks != null) {
            callbacks.onOpacityChanged(alpha);
        }
        palette.mSeekBarAlpha.setIntValue(alpha);
        // The same brush-or-eraser check picks the storage slot in onWidthChanged, so both values
        // always land in the mode the palette is showing.
        if (palette.isBrushMode()) {
            palette.viewModel.setBrushOpacity(palette.getContext(), alpha);
        } else {
            palette.viewModel.setEraserOpacity(palette.getContext(), alpha);
        }
    }

    public void onWidthChanged(int width) {
        BrushPalette palette = this.palette;
        PaintFragmentCallbacks callbacks = palette.callbacks;
        if (callbacks != null) {
            callbacks.onWidthChanged(width);
        }
        palette.mSeekBarWidth.setIntValue(width);
        if (palette.isBrushMode()) {
            palette.viewModel.setBrushSize(palette.getContext(), width);
        } else {
            palette.viewModel.setEraserSize(palette.getContext(), width);
        }
    }
}
