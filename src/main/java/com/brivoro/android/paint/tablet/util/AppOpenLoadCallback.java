/*
 * Finishes an app-open ad request for AppOpenAdManager. On success it caches the ad with its load
 * time and, when showOnLoad is set, shows it on the current activity. On failure it only clears
 * isLoading, so a later loadAd can try again.
 */
package com.brivoro.android.paint.tablet.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

  public final AppOpenAdManager owner;
  public final boolean showOnLoad;

  public AppOpenLoadCallback(AppOpenAdManager owner, boolean showOnLoad) {
    this.owner = owner;
    this.showOnLoad = showOnLoad;
  }

  @Override
  public final void onAdLoaded(AppOpenAd ad) {
    owner.appOpenAd = ad;
    owner.isLoading = false;
    owner.loadTime = new java.util.Date().getTime();
    if (showOnLoad) {
      owner.showAdIfAvailable(owner.currentActivity);
    }
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    loadAdError.getMessage();
    if (loadAdError.getResponseInfo() != null) {
      loadAdError.getResponseInfo().toString();
    }

    owner.isLoading = false;
  }
}
