/*
 * Keeps one shared instance that loads and shows app-open ads. It tracks the visible activity
 * through activity callbacks, and foreground and background moves through lifecycle onStart and
 * onStop. initialize chooses between two ad units with needInitAd, which uses a persisted start
 * count and the day of the last recorded show; other loads use the start unit. On each onStart an
 * ad is shown only after more than five minutes since the last start or stop. showAdIfAvailable
 * loads instead when no ad is cached, the cached ad is over four hours old, or the orientation
 * changed since loading.
 */
package com.brivoro.android.paint.tablet.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Calendar;
import java.util.Date;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static final String LOG_TAG = "AppOpenAdManager";

    private static final String AD_UNIT_ID_INIT =
        AdUtils.getAppOpenAd("ca-app-pub-0000000000000000/0000000000");
    private static final String AD_UNIT_ID_START =
        AdUtils.getAppOpenAd("ca-app-pub-0000000000000000/0000000001");
    /**
     * 3600 × 4000 = 14,400,000 ms, which is four hours from loadTime before a cached ad stops
     * counting as available.
     */
    private static final int AD_TTL = 3600 * 4000;
    private static final int AD_NEED_START_COUNT = 3;
    /**
     * 300,000 ms, which is five minutes since the last start or stop before onStart shows an ad.
     */
    private static final int AD_NEED_BACKGROUND_TIME = 300000;

    @SuppressLint("StaticFieldLeak")
    private static final AppOpenAdManager instance = new AppOpenAdManager();
    /**
     * The same single instance as getInstance(), for callers that read it as a field.
     */
    public static final AppOpenAdManager INSTANCE = instance;

    public AppOpenAd appOpenAd = null;
    boolean isLoading = false;
    public boolean isShowing = false;
    long loadTime = 0;
    Activity currentActivity;
    private long inBackgroundTime = 0;
    private boolean loadOrientationIsLandscape = false;

    private AppOpenAdManager() {
    }

    public static AppOpenAdManager getInstance() {
        return instance;
    }

    private boolean inAdTTL() {
        long dateDiff = System.currentTimeMillis() - loadTime;
        return dateDiff < AD_TTL;
    }

    private boolean isAdAvailable() {
        return appOpenAd != null && inAdTTL();
    }

    public final void loadAd(Context context) {
        loadAd(context, false);
    }

    void loadAd(Context context, boolean isInit) {
        // Returns early while a request is in flight or an unexpired ad is cached, so repeated
        // calls do not stack requests.
        if (isLoading || isAdAvailable()) {
            return;
        }

        boolean needSend = AdUtils.needSendRequestAd(context.getApplicationContext());
        if (!needSend) {
            return;
        }

        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        String targetUnit = (isInit) ? AD_UNIT_ID_INIT : AD_UNIT_ID_START;
        Configuration conf = context.getResources().getConfiguration();
        // Records the orientation at request time; showAdIfAvailable compares it with the
        // orientation at show time and reloads on a mismatch.
        loadOrientationIsLandscape = (conf.orientation == Configuration.ORIENTATION_LANDSCAPE);
        AppOpenAd.load(
            context, targetUnit, request,
            new AppOpenLoadCallback(this, isInit)
        );
    }

    private boolean needInitAd() {
        boolean result;
        // Reads currentActivity, so initialize must have set it before this runs.
        Context context = currentActivity.getApplicationContext();

        int startCount = PrefUtils.getInt(
            context,
            "pref_ad_app_open_start_count",
            0
        );
        startCount += 1;
        // The count is saved only while it is below 3, so the first two calls save 1 and 2 and
        // return false. After that the stored 2 becomes 3 on every call, and the date check
        // decides.
        if (startCount < AD_NEED_START_COUNT) {
            PrefUtils.setInt(context, "pref_ad_app_open_start_count", startCount);
            return false;
        }

        long lastShowTime = PrefUtils.getLong(
            context,
            "pref_ad_app_open_last_show_date",
            0
        );
        Calendar lastShow = Calendar.getInstance();
        Date lastDate = new Date(lastShowTime);
        lastShow.setTime(lastDate);
        Calendar now = Calendar.getInstance();
        // True only when the last recorded show fell on another calendar day, comparing year,
        // month and day. A stored 0 gives a 1970 date, so the first check passes. A true result
        // saves the current time, so a second call on the same day returns false.
        result = !(
            (lastShow.get(Calendar.YEAR) == now.get(Calendar.YEAR))
                && (lastShow.get(Calendar.MONTH) == now.get(Calendar.MONTH))
                && (lastShow.get(Calendar.DATE) == now.get(Calendar.DATE))
        );

        if (result) {
            PrefUtils.setLong(
                context,
                "pref_ad_app_open_last_show_date",
                now.getTimeInMillis()
            );
        } else {
            lastShow.toString();
            now.toString();
        }

        return result;
    }

    private boolean needStartAd() {
        long dateDiff = System.currentTimeMillis() - inBackgroundTime;
        return dateDiff > AD_NEED_BACKGROUND_TIME;
    }

    public void initialize(Activity activity) {
        if (currentActivity == null) {
            // Keeps an activity already recorded by onActivityStarted rather than replacing it.
            currentActivity = activity;
        }

        loadAd(currentActivity, needInitAd());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Skipped while an ad is showing, so currentActivity keeps the activity recorded before
        // the show.
        if (!isShowing) {
            if (currentActivity != null) {
                currentActivity.getLocalClassName();
                activity.getLocalClassName();
            } else {
                activity.getLocalClassName();
            }

            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Both onStart and onStop dereference currentActivity, so it must be set before the
        // lifecycle observer receives events.
        currentActivity.getLocalClassName();

        // inBackgroundTime starts at 0, so the first onStart always passes this check. The time is
        // then reset, so the next gap is measured from here.
        if (needStartAd()) {
            showAdIfAvailable(currentActivity);
        }
        inBackgroundTime = new Date().getTime();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        currentActivity.getLocalClassName();
        inBackgroundTime = new Date().getTime();
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable(@NonNull final Activity activity) {
        boolean needSend = AdUtils.needSendRequestAd(activity.getApplicationContext());
        if (!needSend) {
            return;
        }

        if (isShowing) {
            return;
        }

        // If the app open ad is not available yet, load the ad.
        if (!isAdAvailable()) {
            loadAd(activity);
            return;
        }

        // Reload when the orientation differs from the one the ad was loaded in.
        Configuration conf = activity.getResources().getConfiguration();
        boolean isLandscape = (conf.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (loadOrientationIsLandscape != isLandscape) {
            // Discards the cached ad so that isAdAvailable turns false and loadAd requests a fresh
            // ad for the current orientation.
            appOpenAd = null;
            loadAd(activity);
            return;
        }

        appOpenAd.setFullScreenContentCallback(
            new FullScreenCallback(
                0,
                this,
                activity
            )
        );
        // Set before show so that any call during display returns early at the isShowing check
        // above.
        isShowing = true;
        appOpenAd.show(activity);
    }
}
