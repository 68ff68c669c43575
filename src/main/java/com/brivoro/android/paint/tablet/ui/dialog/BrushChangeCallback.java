package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * callback after changing the brush
 */
public interface BrushChangeCallback {
    /**
     * Call when the brush is changed
     * @param brushId brush id
     * @param brushType brush type
     * @param brushSize brush size
     * @param brushName brush name
     * @param brushOpacity brush opacity
     * @param pressureSensitive pressure sensitive
     * @param antialias antialias options
     */
    void onBrushChanged(int brushId, int brushType, int brushSize, String brushName, String brushImageUri, String brushImagePath, int brushOpacity, boolean pressureSensitive, int antialias);

    /**
     * Call when the color is changed
     * @param r red
     * @param g green
     * @param b blue
     */
    void onColorChanged(int r, int g, int b);
}
