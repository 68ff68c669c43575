/*
 * Four ad size kinds; each constant's ordinal follows declaration order.
 */
package com.brivoro.android.paint.tablet.util;

public enum AdSizeType {
    Rectangle,
    Banner,
    LargeBanner,
    Adaptive
}
