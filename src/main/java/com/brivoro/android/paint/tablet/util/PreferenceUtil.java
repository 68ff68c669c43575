/*
 * Passes preference reads and writes through to PrefUtils, reordering the arguments into
 * PrefUtils's (context, key, value) order. It also forwards palette, blend-mode, unit and brush
 * calls to PaintUtils, and reward and premium lock checks to DateUtils. It keeps no state of its
 * own. Several methods forward to the same target with the same arguments and so return the same
 * result, for example putBoolean and setBoolean, or isExpired and isRewardExpired.
 */
package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.brivoro.android.paint.tablet.model.Brush;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Preference helpers over PrefUtils, in the argument orders the callers use, plus the palette,
 * reward and premium checks that read those preferences.
 */
public class PreferenceUtil {

    /**
     * Written by saveTimelapseId.
     */
    public static final String KEY_PREF_TIMELAPSE_ID = "pref_timelapse_id";
    /**
     * These four keys are written together by saveAddKomaSettings.
     */
    public static final String KEY_PREF_ADD_KOMA_LINE_WIDTH = "pref_add_koma_line_width";
    public static final String KEY_PREF_ADD_KOMA_SPREAD = "pref_add_koma_spread";
    public static final String KEY_PREF_ADD_KOMA_USE_SPEC_COLOR = "pref_add_koma_use_spec_color";
    public static final String KEY_PREF_ADD_KOMA_TITLE = "pref_add_koma_title";

    private PreferenceUtil() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefUtils.setBoolean(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        PrefUtils.setBoolean(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PrefUtils.getBoolean(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PrefUtils.setString(context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        PrefUtils.setString(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PrefUtils.getString(context, key, defaultValue);
    }

    /** Note the order: context, value, key. */
    public static void putInt(Context context, int value, String key) {
        // The int value and String key have different types, so calling this with PreferenceUtils'
        // key-then-value order fails to compile instead of storing under the wrong key.
        PrefUtils.setInt(context, key, value);
    }

    /** Note the order: context, default value, key. */
    public static int getInt(Context context, int defaultValue, String key) {
        return PrefUtils.getInt(context, key, defaultValue);
    }

    /** Note the order: value, key, context. */
    public static void putLong(long value, String key, Context context) {
        PrefUtils.setLong(context, key, value);
    }

    public static long getLong(Context context, String key) {
        // A default of 0 is passed, so a key that was never written reads as 0.
        return PrefUtils.getLong(context, key, 0L);
    }

    public static void putStringSet(Context context, String key, Set<String> values) {
        PrefUtils.setStringSet(context, key, values);
    }

    public static void putActiveId(Context context, String key, String id) {
        // The id is stored as a plain string under the caller's key, with no separate key space.
        PrefUtils.setString(context, key, id);
    }

    public static String getVisitorKey() {
        return PrefUtils.getVisitorKey();
    }

    public static void saveTimelapseId(Activity activity, String timelapseId) {
        PrefUtils.setString(activity, KEY_PREF_TIMELAPSE_ID, timelapseId);
    }

    public static void saveAddKomaSettings(int lineWidth, boolean spread, boolean useSpecColor, boolean title) {
        // Uses the static PrefUtils.context instead of a parameter, so PrefUtils must already hold
        // a context when this runs.
        Context context = PrefUtils.context;
        PrefUtils.setInt(context, KEY_PREF_ADD_KOMA_LINE_WIDTH, lineWidth);
        PrefUtils.setBoolean(context, KEY_PREF_ADD_KOMA_SPREAD, spread);
        PrefUtils.setBoolean(context, KEY_PREF_ADD_KOMA_USE_SPEC_COLOR, useSpecColor);
        PrefUtils.setBoolean(context, KEY_PREF_ADD_KOMA_TITLE, title);
    }

    // ---------------------------------------------------------------- rewards and premium

    /** True when the reward under pref is older than intervalMinutes or missing (locked again). */
    public static boolean isExpired(Context context, int intervalMinutes, String pref) {
        return DateUtils.isLockFunctionForDate(context, pref, intervalMinutes);
    }

    public static boolean isRewardExpired(Context context, int intervalMinutes, String pref) {
        return DateUtils.isLockFunctionForDate(context, pref, intervalMinutes);
    }

    /** True when minutes have passed since the time stored under pref, or none is stored. */
    public static boolean hasElapsedMinutes(Context context, int minutes, String pref) {
        // A stored 0 counts the same as a missing key: both mean the time was never recorded.
        long start = PrefUtils.getLong(context, pref, 0L);
        if (start == 0L) {
            return true;
        }
        // Integer division truncates, so 119999 ms counts as 1 minute and minutes=2 stays false
        // until a full 120000 ms. A start time in the future gives a negative count, which is
        // false for any positive minutes.
        return (System.currentTimeMillis() - start) / (1000L * 60) >= minutes;
    }

    /** Premium paint functions are usable: premium, or a paint-function reward still running. */
    public static boolean hasPremium(Context context) {
        // Reads the same lock as isMultiSelectLocked, negated, so the two methods give opposite
        // answers for the same state.
        return !DateUtils.isLockPaintFunction(context);
    }

    /** Multi-select of layers is a premium paint function. */
    public static boolean isMultiSelectLocked(Context context) {
        return DateUtils.isLockPaintFunction(context);
    }

    /** The legacy material list still waits for its migration. */
    public static boolean needsBackgroundTask(Context context) {
        // The default of false makes a key that was never written count as still needing the
        // migration.
        return !PrefUtils.getBoolean(context, PrefUtils.KEY_PREF_MATERIAL_MIGRATED, false);
    }

    // ---------------------------------------------------------------- palettes

    public static ArrayList<Integer> getPaletteColors(Context context, int index) {
        // Copied into a new ArrayList, so callers can change the result without touching the list
        // PaintUtils returned.
        return new ArrayList<>(PaintUtils.getFavoriteColorList(context, index));
    }

    public static void setPaletteColors(Context context, int index, List<Integer> colors) {
        // PaintUtils takes the colors before the index, the reverse of this method's order.
        PaintUtils.saveFavoriteColorList(context, colors, index);
    }

    public static ArrayList<Integer> getFirstPaletteColors(Context context) {
        // Reads the same list as loadPaletteColors, the one PaintUtils keeps without an index.
        return new ArrayList<>(PaintUtils.getFavoriteColorList(context));
    }

    public static ArrayList<Integer> loadPaletteColors(Context context) {
        return new ArrayList<>(PaintUtils.getFavoriteColorList(context));
    }

    public static void savePaletteColors(Context context, List<Integer> colors) {
        PaintUtils.saveFavoriteColorList(context, colors);
    }

    public static String toHex(int value) {
        return PaintUtils.toHexString(value);
    }

    /** Spinner position of the active layer's blend mode. */
    public static int getBlendMode() {
        // Does the same conversion as getLayerBlendIndex.
        return PaintUtils.convertBlendNativeForAndroid();
    }

    public static int getLayerBlendIndex() {
        return PaintUtils.convertBlendNativeForAndroid();
    }

    // ---------------------------------------------------------------- units, brushes, misc

    /** Pixels to millimetres at the dpi, one decimal. */
    public static BigDecimal pixelsToPhysicalLength(int pixels, int dpi) {
        // calcPixelToCm gives centimetres, and multiplying by ten gives millimetres, rounded half
        // up to one decimal; a result of 1.234 cm becomes 12.34 and then 12.3.
        return PaintUtils.calcPixelToCm(pixels, dpi).multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    public static Integer convertCmToPixels(double cm, int dpi) {
        // intValue drops the fraction, so 11.8 px becomes 11 and never rounds up.
        return PaintUtils.calcCmToPixel(cm, dpi).intValue();
    }

    public static Brush createBrush(Context context, int type, String name) {
        // PaintUtils takes the name before the type, the reverse of this method's order.
        return PaintUtils.createNewBrush(context, name, type);
    }

    public static Uri createCameraUri(Context context) {
        return SocialShareHelper.createImageUri(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    public static void openUrl(Context context, String url) {
        AppUtils.openUrl(context, url);
    }

    public static void requestReview(Activity activity, Runnable onFinish) {
        AppUtils.requestReview(activity, onFinish);
    }
}
