package com.github.alsario.smoothcolorpicker;

/**
 * Defines a callback method that is invoked during user interaction with a color picker view.
 */
public interface ColorPickerListener {

    /**
     * Called whenever the users touches the color picker view and then starts to drag.
     */
    void onStartTrackingTouch();

    /**
     * Called when the value of the color picker view is changed.
     * @param color the new color of the color picker view
     * @param colorHSV the new colorHSV of the color picker view
     * @param fromUser true if it is from user, not from program.
     */
    void onColorChanged(int color, float[] colorHSV, boolean fromUser);

    /**
     * Called after the user has stopped drag the color picker view and removed the finger from the screen.
     * @param color the new color of the color picker view
     * @param colorHSV the new colorHSV of the color picker view
     */
    void onStopTrackingTouch(int color, float[] colorHSV);
}
