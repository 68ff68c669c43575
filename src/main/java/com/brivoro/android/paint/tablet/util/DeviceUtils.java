package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

/**
 * Device and build dependent switches: phone or tablet, store flavour, ad and premium
 * availability.
 */
public class DeviceUtils {

    /** Internal storage below this many free bytes makes the external storage worth recommending. */
    private static final long RECOMMEND_EXTERNAL_STORAGE_FREE_BYTES = 1024L * 1024L * 1024L;
    private static final long RECOMMEND_EXTERNAL_STORAGE_INTERVAL = 7L * 24 * 60 * 60 * 1000;

    private DeviceUtils() {
    }

    public static boolean isSmartphone(Context context) {
        return ScreenUtils.isPhone(context);
    }

    public static boolean isPhone(Context context) {
        return ScreenUtils.isPhone(context);
    }

    /** The Fujitsu F-02K tablet gets its own default canvas size. */
    public static boolean isF02K() {
        return "F-02K".equalsIgnoreCase(Build.MODEL);
    }

    /** This build is distributed through Google Play. */
    public static boolean isStoreGoogle() {
        return true;
    }

    /** Not the direct-download build. */
    public static boolean isStoreDirectDL() {
        return false;
    }

    /** Phones are held in portrait. */
    public static boolean shouldLockPortrait(Context context) {
        return isPhone(context);
    }

    public static void applyScreenOrientation(Activity activity) {
        if (shouldLockPortrait(activity.getApplicationContext())) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void prepareActivity(Activity activity) {
        applyScreenOrientation(activity);
    }

    /** Command shortcuts are not offered on phones. */
    public static boolean isCommandShortcutExcluded(Context context) {
        return isPhone(context);
    }

    /** No ads for a user who bought the no-ad item or is premium. */
    public static boolean isNoAdAvailable(Context context) {
        return AppUtils.isAdFree(context);
    }

    /** The extra (premium) functions are unlocked for premium users only. */
    public static boolean isExtraFunctionAvailable(Context context) {
        return AppUtils.isPremium(context);
    }

    /**
     * Recommend the external storage when the internal storage runs low, at most once a week and
     * not to users who already can use it.
     */
    public static boolean isRecommendExternalStorage(Context context) {
        if (AppUtils.isPremium(context)) {
            return false;
        }
        long last = PrefUtils.getLong(context, PrefUtils.KEY_PREF_LAST_SHOW_RECOMMEND_EXTERNAL_STORAGE, 0L);
        if (System.currentTimeMillis() - last < RECOMMEND_EXTERNAL_STORAGE_INTERVAL) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() < RECOMMEND_EXTERNAL_STORAGE_FREE_BYTES;
    }

    /** Appends the ad option (ad=0 for ad-free users, ad=1 otherwise) to a web url. */
    public static String getUrlAdOption(Context context, String url) {
        if (url == null) {
            return null;
        }
        String option = "ad=" + (isNoAdAvailable(context) ? "0" : "1");
        return url + (url.contains("?") ? "&" : "?") + option;
    }

    /** Query string for the feedback form: app version, OS version and device model. */
    public static String getFeedbackParams(Context context) {
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
        }
        return "?app_version=" + android.net.Uri.encode(appVersion)
                + "&os_version=" + android.net.Uri.encode(Build.VERSION.RELEASE)
                + "&model=" + android.net.Uri.encode(Build.MODEL);
    }
}
