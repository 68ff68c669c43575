/*
 * Numbers walkthrough kinds 1 to 6, with NONE as 0. fromValue scans values() linearly instead of
 * using a map.
 */
package com.brivoro.android.paint.tablet.enums;

/**
 * ウォークスルーの種類
 *
 */
public enum WalkthroughType {
    EXTERNAL_STORAGE_GALLERY(1),
    CLOUD_STORAGE_GALLERY(2),
    PAINT_PREMIUM_FUNCTION(3),
    PAINT_LOCK_MULTI_LAYER(4),
    QUICK_TOUR(5),
    QUICK_TOUR_TOOL(6),
    NONE(0);

    public static WalkthroughType fromValue(int quickTourGalleryValue) {
        for (WalkthroughType value : values()) {
            if (value.getValue() == quickTourGalleryValue) {
                return value;
            }
        }

        // An unmatched code, such as 7, yields NONE, the same result as passing 0.
        return NONE;
    }

    private int value;

    WalkthroughType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
