/*
 * Holds the single cached app-open ad and its state, shared through INSTANCE with AdsHelper,
 * AppOpenLoadCallback and FullScreenCallback. loadAd requests an ad only when none is loading and
 * no fresh one is cached. The load callback fills appOpenAd and loadTime. showAdIfAvailable shows
 * a fresh ad whose load orientation still matches, or else requests another. After dismissal or a
 * failed show, FullScreenCallback clears the ad and isShowing and loads again.
 */
package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
  public static final AppOpenAdManager INSTANCE;
  static {
    AppOpenAdManager manager = new AppOpenAdManager();
    manager.appOpenAd = null;
    manager.isLoading = false;
    manager.isShowing = false;
    manager.loadTime = 0L;
    manager.wasLandscape = false;
    INSTANCE = manager;
    AtomicBoolean initialized = AdsHelper.initialized;
  }

  public AppOpenAd appOpenAd;
  public boolean isLoading;
  public boolean isShowing;
  /**
   * Milliseconds from Date.getTime, set by AppOpenLoadCallback and measured against a 14,400,000
   * ms (four hour) freshness window.
   */
  public long loadTime;
  public Activity currentActivity;
  /**
   * Orientation when the request was made; a cached ad is shown only to an activity with the same
   * orientation.
   */
  public boolean wasLandscape;

  public void loadAd(Context context, boolean forHome) {
    // Only one request runs at a time; AppOpenLoadCallback clears isLoading on both success and
    // failure.
    if (isLoading) {
      return;
    }

    // A cached ad whose difference from loadTime is below 3600 * 1000 * 4 = 14,400,000 is kept and
    // no request is made; an older one is replaced.
    if (appOpenAd != null) {
      if (com.dropbox.core.v2.auth.a_2.c() - loadTime < 3600 * 1000L * 4) {
        return;
      }
    }

    AdRequest request = null;
    Context applicationContext = context.getApplicationContext();
    // Passing false means noAdBenefit is honoured, so users with that benefit get no request and
    // isLoading stays false.
    if (AdsHelper.shouldShowAd(applicationContext, false)) {
      isLoading = true;
      request = new AdRequest.Builder().build();
      // forHome picks the unit id and also goes to the callback, where it makes the ad show as
      // soon as it loads.
      String adUnitId = forHome ? adUnitIdMain : adUnitIdAlt;
      wasLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
      AppOpenLoadCallback callback = new AppOpenLoadCallback(this, forHome);
      AppOpenAd.load(context, adUnitId, request, callback);
    }
  }

  public void showAdIfAvailable(Activity activity) {
    // isShowing blocks a second show while one ad is on screen.
    if (!AdsHelper.shouldShowAd(activity.getApplicationContext(), false) || isShowing) {
      return;
    }
    if (appOpenAd != null && com.dropbox.core.v2.auth.a_2.c() - loadTime < 3600 * 1000L * 4) {
      boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
      // An ad loaded in the other orientation is dropped and reloaded with forHome false, so it
      // waits for the next show call instead of appearing now.
      if (wasLandscape != isLandscape) {
        appOpenAd = null;
        loadAd(activity, false);
        return;
      }
      // Kind 0 routes dismissal and show failure back to this manager, with this activity used for
      // the reload.
      appOpenAd.setFullScreenContentCallback(new FullScreenCallback(0, this, activity));

      // Set before show, so onActivityStarted stops replacing currentActivity while the ad is on
      // screen.
      isShowing = true;
      appOpenAd.show(activity);
    } else {
      loadAd(activity, false);
    }
  }

  /*
   * (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityCreated(android.app.Activity, android.os.Bundle)
   */
  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  /*
   * (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityStarted(android.app.Activity)
   */
  @Override
  public final void onActivityStarted(Activity activity) {
    // While an ad is showing, started activities are not recorded, so currentActivity stays the
    // one in use before the ad.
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

  /*
   * (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityResumed(android.app.Activity)
   */
  @Override
  public final void onActivityResumed(Activity activity) {

  }

  /*
   * (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityPaused(android.app.Activity)
   */
  @Override
  public final void onActivityPaused(Activity activity) {

  }

  /*
   * (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityStopped(android.app.Activity)
   */
  @Override
  public final void onActivityStopped(Activity activity) {

  }

  /*
   * (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivitySaveInstanceState(android.app.Activity, android.os.Bundle)
   */
  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  /*
   * (non-Javadoc)
   * @see android.app.Application.ActivityLifecycleCallbacks#onActivityDestroyed(android.app.Activity)
   */
  @Override
  public final void onActivityDestroyed(Activity activity) {

  }

  @Override
  public final void onStart(LifecycleOwner owner) {
    currentActivity.getLocalClassName();
    // Each start of the observed lifecycle owner tries to show the cached ad; currentActivity must
    // already have been set by onActivityStarted or AdsHelper.initialize.
    showAdIfAvailable(currentActivity);
    new Date().getTime();
  }

  @Override
  public final void onStop(LifecycleOwner owner) {
    currentActivity.getLocalClassName();
    new Date().getTime();
  }

  /**
   * Unit ids chosen in loadAd: main when forHome is true, alt otherwise.
   */
  public static final String adUnitIdMain = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
  public static final String adUnitIdAlt = "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ";
}
