package app.settings;

/**
 * Pressure settings of a SonarPen session (manual calibration minimum and maximum).
 */
public final class PenSettings {
    public float manualMin;
    public float manualMax;
}
