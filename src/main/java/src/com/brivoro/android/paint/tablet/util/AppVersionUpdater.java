/*
 * Exposes a static update-check entry point that callers invoke with an activity and a force flag.
 */
package com.brivoro.android.paint.tablet.util;

import android.app.Activity;

public class AppVersionUpdater {
    public static void checkUpdate(Activity activity, boolean needForce) {
    }
}
