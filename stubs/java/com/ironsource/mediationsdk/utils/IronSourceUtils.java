// Stand-in for ironSource / LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): utils.IronSourceUtils.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    /** The version of this stand-in, not of a real mediation SDK. */
    public static String getSDKVersion() {
        return "0.0.0";
    }
}
