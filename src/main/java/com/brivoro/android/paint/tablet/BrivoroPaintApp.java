/*
 * Sets up process-wide state when the app starts. onCreate stores the application context in
 * static fields that helper classes read, creates the analytics tracker, starts the audience
 * network ad SDK once, restores a saved hashed user id into Firebase Analytics and registers a
 * lifecycle observer. The static fields are filled in onCreate, so code that reads them earlier
 * sees null or the defaults from the static block. setHashedUserId writes the id to preferences
 * and, once Firebase exists, to its user id and default event parameters.
 */
package com.brivoro.android.paint.tablet;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivoro.android.paint.tablet.util.AppLifecycleObserver;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.AdsInitListener;

import java.util.HashMap;

import app.ui2.HelpUrl;

/**
 * Application Context
 */
public class BrivoroPaintApp extends Application {
    public static GoogleAnalytics googleAnalytics;
    public static Tracker tracker;
    public static FirebaseAnalytics firebaseAnalytics;
    public static Context appContext;
    public static boolean flagE;
    public static boolean flagF;
    public static boolean flagG;
    public static int counterH;
    public static Long userId;
    public static String hashedUserId;
    public static Long primaryTeamId;
    public static boolean flagL;
    public static boolean flagM;
    public static boolean flagN;
    public static final HashMap valueMap;
    /** Set while a PaintActivity is alive (onCreate to onDestroy). */
    public static boolean paintActive;
    public static boolean billingStarted;
    public static boolean billingInitialized;
    public static int billingRetryCount;
    /** Premium and ad-free state: unpaid until a purchase or the profile says otherwise. */
    public static boolean isPremium;
    public static boolean adFree;
    public static boolean paintFeatureUnlocked;
    public static boolean hasActivePlan;
    public static boolean noAdBenefit;
    public static boolean benefitEligible;
    public static boolean benefitExcluded;
    public static boolean restrictedAccessToBrivoro;
    public static String token;
    public static Long activeProjectId;
    public static int toolSetting;

    /** Ad network a screen's banner is requested from. */
    public enum AdNetworkType {
        None,
        AdMob
    }

    static {
        // userId starts at zero, primaryTeamId is set to that same Long, and hashedUserId starts
        // empty.
        userId = (long) 0;
        hashedUserId = "";
        primaryTeamId = userId;
        flagL = false;
        flagM = false;
        flagN = false;
        valueMap = new HashMap();
    }

    /**
     * Returns an empty string for keys never put in valueMap, rather than null.
     */
    public static String getMappedValue(HelpUrl bindingKey) {
        return !valueMap.containsKey(bindingKey)?"":(String) valueMap.get(bindingKey);
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setUserId(Long id) {
        userId = id;
    }

    public static void setPrimaryTeamId(Long id) {
        primaryTeamId = id;
    }

    public static void setAdFree(Boolean value) {
        adFree = Boolean.TRUE.equals(value);
    }

    public static void setPaintFeatureUnlocked(Boolean value) {
        paintFeatureUnlocked = Boolean.TRUE.equals(value);
    }

    /**
     * True when the signed-in creator's rank makes the app ad-free (profile paint option).
     */
    public static boolean isCreatorRankAdFree() {
        return adFree;
    }

    public static boolean isRestrictedAccessToBrivoro() {
        return restrictedAccessToBrivoro;
    }

    public static void setToken(String value) {
        token = value;
    }

    /** Number of works viewed in the content pager; ads in lists start after a few. */
    public static int getToolSetting() {
        return toolSetting;
    }

    public static void setToolSetting(int value) {
        toolSetting = value;
    }

    public static int getToolSubSetting() {
        return toolSetting;
    }

    /**
     * Saves the id to preferences first so it survives restarts. Only when Firebase Analytics has
     * been created is it also set as the user id and as a default parameter on every later event.
     */
    public static void setHashedUserId(String idStr) {
        hashedUserId = idStr;
        PrefUtils.setString(appContext, "pref_hashed_user_id", hashedUserId);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(hashedUserId);
            Bundle userBundle = new Bundle();
            userBundle.putString("hashed_user_id", hashedUserId);
            firebaseAnalytics.setDefaultEventParameters(userBundle);
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Stored first, because the helper contexts and the ad and preference calls below all read
        // appContext.
        appContext = getApplicationContext();
        (googleAnalytics = GoogleAnalytics.getInstance(this)).setLocalDispatchPeriod(1800);
        (tracker = googleAnalytics.newTracker(R.xml.app_tracker)).enableExceptionReporting(true);
        // The tracker comes from R.xml.app_tracker, with a local dispatch period of 1800 seconds
        // and exception reporting set just above. This also turns on advertising id collection.
        tracker.enableAdvertisingIdCollection(true);
        // Each helper's static context is assigned while holding that class's lock.
        synchronized (AppUtils.class) {
            AppUtils.context = appContext.getApplicationContext();
            AppUtils.appContext = appContext.getApplicationContext();
        }
        PrefUtils.initialize(appContext.getApplicationContext());
        // Skips initialization when the ad SDK is already set up in this process.
        if (!AudienceNetworkAds.isInitialized(appContext)) {
            AudienceNetworkAds.buildInitSettings(appContext)
                    .withInitListener(new AdsInitListener())
                    .initialize();
        }
        // An empty default means no id was saved. setHashedUserId then runs only for a non-empty
        // id and only after firebaseAnalytics is assigned, so the restored id reaches Firebase.
        final String oldHashedUserId = PrefUtils.getString(appContext, "pref_hashed_user_id", "");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (!oldHashedUserId.isEmpty()) {
            setHashedUserId(oldHashedUserId);
        }
        FirebaseAnalytics.getInstance(appContext).logEvent("app_open", null);
        AppLifecycleObserver lifecycleObserver = AppLifecycleObserver.INSTANCE;
        registerActivityLifecycleCallbacks(lifecycleObserver);
        // The same observer receives both the per-activity callbacks and the process-wide
        // lifecycle events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }
}
