package com.brivoro.android.paint.tablet.util;

import android.content.Context;

/**
 * Listener of a brush shortcut's smart color picker. SmartColorPickerListener reads the shortcut
 * (a BrushShortcut) and context from it, and keeps the color picked last in selectedColor until the
 * picker is hidden, when it is reported to the shortcut's listener.
 */
public final class ColorPickerListener {

    public final Object shortcut;

    public final Object context;

    public int selectedColor;

    public ColorPickerListener(Object shortcut, Context context) {
        this.shortcut = shortcut;
        this.context = context;
    }
}
