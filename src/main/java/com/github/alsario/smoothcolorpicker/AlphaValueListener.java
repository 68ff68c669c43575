package com.github.alsario.smoothcolorpicker;

/**
 * Defines a callback method that is invoked during user interaction with an alpha slider.
 */
public interface AlphaValueListener {

    /**
     * Called whenever the users touches the slider and then starts to drag.
     */
    void onStartTrackingTouch();

    /**
     * Called when the value of the slider is changed.
     * @param alpha the new alpha of the slider
     * @param fromUser true if it is from user, not from program.
     */
    void onAlphaChanged(float alpha, boolean fromUser);

    /**
     * Called after the user has stopped drag the slider and removed the finger from the screen.
     * @param alpha the new alpha of the slider
     */
    void onStopTrackingTouch(float alpha);

}
