/*
 * Static helpers called without an instance; TAG holds the class name as a label.
 */
package com.brivoro.android.paint.tablet.util;

public class StoreUtils {

    private static final String TAG = "StoreUtils";

    public static String DisplayName() {
        String name = "";
        return name;
    }

    public static void silentSignIn() {
    }
}
