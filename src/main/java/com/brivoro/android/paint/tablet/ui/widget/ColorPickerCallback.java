package com.brivoro.android.paint.tablet.ui.widget;

/**
 * Receives the HSV shortcut's colour changes (SmartColorPickerListener): the picked colour, and
 * when the picker is shown as a bar's drag starts or hidden as it ends.
 */
public interface ColorPickerCallback {

    void onColorChanged(int selectedColor);

    void onPickerShown();

    void onPickerHidden();
}
