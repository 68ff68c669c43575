/*
 * Passes preference reads and writes through to PrefUtils in its own (context, key, value) order,
 * and adds alias names such as getStringPreference and setBooleanPreference that make the same
 * calls.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

/**
 * Preference helpers in (context, key, value) order, over PrefUtils.
 */
public class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PrefUtils.getString(context, key, defaultValue);
    }

    /**
     * Same call as getString.
     */
    public static String getStringPreference(Context context, String key, String defaultValue) {
        return PrefUtils.getString(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PrefUtils.setString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PrefUtils.getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefUtils.setBoolean(context, key, value);
    }

    /**
     * Same call as putBoolean and setBoolean.
     */
    public static void setBooleanPreference(Context context, String key, boolean value) {
        PrefUtils.setBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PrefUtils.getInt(context, key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PrefUtils.setInt(context, key, value);
    }

    /** 0 when the key was never written. */
    public static Long getLong(Context context, String key) {
        // The long is auto-boxed, so this never returns null; an unwritten key gives 0 because 0
        // is passed as the default.
        return PrefUtils.getLong(context, key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        // Value after key, unlike PreferenceUtil.putLong, which takes the value first.
        PrefUtils.setLong(context, key, value);
    }
}
