/*
 * Colour callbacks: live changes with a pressed flag, and the colour chosen on release.
 */
package com.github.alsario.smoothcolorpicker;

public interface ColorListener {
    void onColorSelected(int color);
    void onColorChanged(int color, boolean pressed);
}
