package com.brarorix.sonarpen;

/**
 * Holds the sensor readings of SonarPen.
 */
public class SonarPenReadings {
    /** The current reading value */
    public float currentValue;

    /** The current frequency */
    public float currentFeq;

    /** The minimum reading value */
    public float minValue;

    /** The maximum reading value */
    public float maxValue;

    /** Manual calibration min value */
    public float manualMin;

    /** Manual calibration max value */
    public float manualMax;

    /** Detected minimum value after touch started */
    public float touchMinValue;

    /** Current pressure */
    public float pressure;

    /** Whether the current frequency is low. */
    public boolean bLowFreq;

    /** Status code of reading from the audio device. */
    public int audioReadStatus;

    /** The perceived sound volume. */
    public int currentSoundVol;

    /** Extra information passed along with the readings. */
    public String extraInfo;
}
