/*
 * Lists the ad feature types that AdCache and AdUnitIds use as keys.
 */
package app.paint;

public enum AdFeature {
    PREMIUM_FONT,
    PREMIUM_MATERIAL,
    PREMIUM_BRUSH,
    PREMIUM_FUNCTION,
    LIBRARY_DOWNLOAD,
    FOLDER,
    EXTERNAL_CLOUD_STORAGE
}
