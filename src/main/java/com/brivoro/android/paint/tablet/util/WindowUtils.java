package com.brivoro.android.paint.tablet.util;

import android.content.Context;

/**
 * Window layout helpers of the popups: phones place them differently from tablets.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static boolean isPhone(Context context) {
        return ScreenUtils.isPhone(context);
    }
}
