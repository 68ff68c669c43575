package com.github.alsario.smoothcolorpicker;

/**
 * Defines a callback method that is invoked during user interaction with a hue seek bar.
 */
public interface HueValueListener {

    /**
     * Called whenever the users touches the seekBar and then starts to drag.
     */
    void onStartTrackingTouch();

    /**
     * Called when the value of the seekBar is changed.
     * @param hue the new hue of the seekBar
     * @param fromUser true if it is from user, not from program.
     */
    void onHueChanged(float hue, boolean fromUser);

    /**
     * Called after the user has stopped drag the seekBar and removed the finger from the screen.
     */
    void onStopTrackingTouch();

}
