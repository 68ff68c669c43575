/*
 * Maps each AdFeature value to an ad unit id string, filled once by a static initializer when the
 * class first loads. All seven enum values are put here, so a lookup by any AdFeature finds a
 * string.
 */
package app.paint;

import java.util.HashMap;

public abstract class AdUnitIds {

    public static final HashMap adUnitIds;

    static {
        adUnitIds = new HashMap<>();
        adUnitIds.put(AdFeature.PREMIUM_BRUSH, "<AD_UNIT_ID_PREMIUM_BRUSH>");
        adUnitIds.put(AdFeature.PREMIUM_FONT, "<AD_UNIT_ID_PREMIUM_FONT>");
        adUnitIds.put(AdFeature.PREMIUM_MATERIAL, "<AD_UNIT_ID_PREMIUM_MATERIAL>");
        adUnitIds.put(AdFeature.PREMIUM_FUNCTION, "<AD_UNIT_ID_PREMIUM_FUNCTION>");
        adUnitIds.put(AdFeature.LIBRARY_DOWNLOAD, "<AD_UNIT_ID_LIBRARY_DOWNLOAD>");
        adUnitIds.put(AdFeature.FOLDER, "<AD_UNIT_ID_FOLDER>");
        adUnitIds.put(AdFeature.EXTERNAL_CLOUD_STORAGE, "<AD_UNIT_ID_EXTERNAL_CLOUD_STORAGE>");
    }
}
