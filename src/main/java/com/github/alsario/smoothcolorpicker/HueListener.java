/*
 * Hue overlay callbacks in order: touch down, hue changes, touch up.
 */
package com.github.alsario.smoothcolorpicker;

public interface HueListener {
    void onTouchDown();
    void onHueChanged(float hue, boolean pressed);
    void onTouchUp();
}
