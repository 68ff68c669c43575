package com.brivoro.android.paint.tablet.util;

import android.content.Context;

/**
 * Judges how the user uses the app from the launch records MainActivity keeps.
 */
public final class UserAnalyzeUtils {

    /** Launches at most this many whole days apart count as heavy use. */
    private static final long HEAVY_USER_INTERVAL_DAYS = 1;

    private UserAnalyzeUtils() {
    }

    /**
     * True when the app was launched again within a day of the previous launch
     * (pref_interval_launch_app_date, in whole days). Before any recorded interval the user is not
     * a heavy user.
     */
    public static boolean isPaintHeavyUser(Context context) {
        long intervalDays = PrefUtils.getLong(context, PrefUtils.KEY_PREF_INTERVAL_LAUNCH_APP_DATE, Long.MAX_VALUE);
        return intervalDays <= HEAVY_USER_INTERVAL_DAYS;
    }
}
