package com.brivoro.android.paint.tablet.ui.widget;

/**
 * Receives the HSV shortcut's colour changes (SmartColorPickerListener): the picked colour, and
 * when the picker is shown again or hidden while a bar is dragged.
 */
public interface ColorPickerCallback {

    void onColorChanged(int selectedColor);

    void onPickerShown();

    void onPickerHidden();
}
