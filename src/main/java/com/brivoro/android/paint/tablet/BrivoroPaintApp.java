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

import lookup.BindingKey;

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
    public static Long sessionStartTime;
    public static String userId;
    public static Long userIdCopy;
    public static boolean flagL;
    public static boolean flagM;
    public static boolean flagN;
    public static final HashMap valueMap;

    static {
        // sessionStartTime starts at zero, userIdCopy is set to that same Long, and userId starts
        // empty.
        sessionStartTime = (long) 0;
        userId = "";
        userIdCopy = sessionStartTime;
        flagL = false;
        flagM = false;
        flagN = false;
        valueMap = new HashMap();
    }

    /**
     * Returns an empty string for keys never put in valueMap, rather than null.
     */
    public static String getMappedValue(BindingKey bindingKey) {
        return !valueMap.containsKey(bindingKey)?"":(String) valueMap.get(bindingKey);
    }

    /**
     * Saves the id to preferences first so it survives restarts. Only when Firebase Analytics has
     * been created is it also set as the user id and as a default parameter on every later event.
     */
    public static void setHashedUserId(String idStr) {
        userId = idStr;
        PrefUtils.setString(appContext, "pref_hashed_user_id", userId);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(userId);
            Bundle userBundle = new Bundle();
            userBundle.putString("hashed_user_id", userId);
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
        }
        synchronized (PrefUtils.class) {
            PrefUtils.context = appContext.getApplicationContext();
        }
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
