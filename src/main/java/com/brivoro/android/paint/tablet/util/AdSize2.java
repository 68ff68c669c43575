package com.brivoro.android.paint.tablet.util;

/**
 * The banner size a BannerAdFrameLayout asks for in its XML (adSize): a medium rectangle, a large
 * banner, a standard banner or an anchored adaptive banner.
 */
public enum AdSize2 {
    Rectangle,
    LargeBanner,
    Banner,
    Adaptive
}
