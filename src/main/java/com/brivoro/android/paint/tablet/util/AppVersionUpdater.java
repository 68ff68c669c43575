/*
 * Provides a static update-check entry point taking an activity and a forced-update flag.
 */
package com.brivoro.android.paint.tablet.util;

import android.app.Activity;

public class AppVersionUpdater {
    public static void checkUpdate(Activity activity, boolean isForced) {
    }
}
