package app.brush.popup;

/**
 * Listener of the touch calibration popup: saves the touch offset the user set.
 */
public interface TouchCalibrationListener {
    void saveTouchOffset(float x, float y);
}
