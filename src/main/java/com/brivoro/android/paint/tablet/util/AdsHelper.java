/*
 * Starts the Mobile Ads SDK on the first call only and decides whether the first app-open ad
 * should appear as soon as it loads. obtainAd calls initialize only when shouldShowAd allows ads.
 * initialize counts app starts in preferences and, from the third start on, allows an immediate
 * show at most once per calendar day by stamping the last-show date. That flag is passed to
 * AppOpenAdManager.loadAd.
 */
package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdsHelper {

  public static final AtomicBoolean initialized = new AtomicBoolean(false);

  public static void initialize(Activity context) {
    // getAndSet checks and marks in one atomic step, so repeated or concurrent calls after the
    // first return here.
    if (initialized.getAndSet(true)) {
      return;
    }

    MobileAds.initialize(context, new AdInitListener());

    AppOpenAdManager manager = AppOpenAdManager.INSTANCE;
    // The given activity is used only when onActivityStarted has not already recorded one.
    if (manager.currentActivity == null) manager.currentActivity = context;
    Context applicationContext = manager.currentActivity.getApplicationContext();
    int startCount = AppUtils.getIntPref(applicationContext, 0, "pref_ad_app_open_start_count") + 1;
    boolean showOnLoad = false;
    // Trace: a stored 0 gives 1, which is saved, then 2 is saved. The third start computes 3 and
    // takes this branch, which stops saving, so the count stays at 2 and every later start
    // computes 3.
    if (startCount >= 3) {
      Calendar last = Calendar.getInstance();
      last.setTime(new Date(AppUtils.getLongPref(applicationContext, "pref_ad_app_open_last_show_date")));
      Calendar now = Calendar.getInstance();
      // Year, month and day are compared in the default calendar, so a different day counts even
      // when less than 24 hours have passed.
      showOnLoad = last.get(Calendar.YEAR) != now.get(Calendar.YEAR)
              || last.get(Calendar.MONTH) != now.get(Calendar.MONTH)
              || last.get(Calendar.DATE) != now.get(Calendar.DATE);

      // The date is stamped before the load, so a later start on the same day gets false even if
      // this load fails.
      if (showOnLoad) {
        AppUtils.setLongPref(now.getTimeInMillis(), "pref_ad_app_open_last_show_date", applicationContext);
      }
    } else {
      AppUtils.setIntPref(applicationContext, startCount, "pref_ad_app_open_start_count");
    }
    manager.loadAd(manager.currentActivity, showOnLoad);
  }

  /**
   * Sets the ads up for a screen that shows them, unless the user is not to see ads (see
   * shouldShowAd).
   */
  public static void obtainAd(Activity activity, boolean iKnow) {
    // A null activity is ignored.
    if (activity != null && shouldShowAd(activity, iKnow)) {
      initialize(activity);
    }
  }

  public static boolean shouldShowAd(Context context, boolean iKnow) {
    // Always false after the no-ad purchase. When iKnow is true, the BrivoroPaintApp.noAdBenefit
    // flag is ignored.
    return !PrefUtils.getBoolean(context, PrefUtils.KEY_PREF_BUY_NO_AD_ITEM, false) && !(!iKnow && BrivoroPaintApp.noAdBenefit);
  }
}
