/*
 * Chooses the ad format for a user, decides whether an ad request should go out, and starts the ad
 * SDKs once per process. getSendAdType returns none on a device where ads are unavailable.
 * Otherwise it returns a banner for users not counted as heavy painters, or for logged-in users
 * who posted within 10 days, and an interstitial for everyone else. initialize starts IronSource,
 * Google Mobile Ads and the app-open ad manager behind an atomic flag. The ID getters hand back
 * their argument unchanged.
 */
package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.ironsource.mediationsdk.IronSource;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdUtils {
    static final String TAG = "AdUtils";

    public static final boolean USE_TEST_UNIT_ID = false;
    private static final List<String> testDevices = Arrays.asList("C0E970F91AF3065896B6702EC186D4FB");

    public static final int AD_TYPE_NONE = 0;
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_INTER_STITIAL = 2;

    public enum BannerSize {
        Rectangle,
        Banner,
        LargeBanner,
        Adaptive
    }

    public static int getSendAdType(Context context) {
        if (DeviceUtils.isNoAdAvailable(context)) {
            return AD_TYPE_NONE;
        }

        boolean isLogined = ApiUtils.isLogined(context);
        // The default of 0 means no post has been recorded, which the lastSendDate != 0 test below
        // treats as no recent post.
        long lastSendDate = PrefUtils.getLong(context,
                "pref_last_post_brivoro_date", 0L);
        long now = System.currentTimeMillis();
        long diff = now - lastSendDate;
        // Whole days come from integer division: 777,600,000 ms is 9 days, below 10, so a
        // logged-in heavy user still gets a banner, while 864,000,000 ms is exactly 10 and fails
        // the check.
        long diffDays = diff / 1000 / 60 / 60 / 24;

        if (!UserAnalyzeUtils.isPaintHeavyUser(context)
                || (isLogined && lastSendDate != 0 && diffDays < 10)) {
            return AD_TYPE_BANNER;
        } 
        return AD_TYPE_INTER_STITIAL;
    }

    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initialize(Activity activity) {
        // getAndSet returns the old value in one atomic step, so only the first caller gets false
        // and runs the init calls, even when two calls race.
        if (initialized.getAndSet(true)) {
            return;
        }
        IronSource.init(activity.getApplicationContext(), "YOUR_IRONSOURCE_APP_KEY", () -> {});
        MobileAds.initialize(activity, new AdInitListener());
        AppOpenAdManager.getInstance().initialize(activity);
    }

    public static boolean needSendRequestAd(Context context, boolean isInterStitial) {

        boolean isNoAdAvailable = DeviceUtils.isNoAdAvailable(context);
        // The creator-rank waiver skips only non-interstitial requests, so an interstitial request
        // still goes out for such users.
        boolean isAdFree = !isInterStitial && BrivoroPaintApp.isCreatorRankAdFree();
        return !isNoAdAvailable && !isAdFree;
    }

    public static boolean needSendRequestAd(Context context) {
        return AdUtils.needSendRequestAd(context, false);
    }

    public static String getBannerAdID(Context context, String id) {
        return id;
    }

    public static String getNativeAdID(Context context, String id) {
        return id;
    }

    public static int getInterstitialAdIDKey(int key) {
        return key;
    }

    public static int getRewardAdIDKey(int key) {
        return key;
    }

    public static String getAppOpenAd(String id) {
        return id;
    }

    private static void setTestDeviceIdentifiers() {
        RequestConfiguration configuration =
            new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        MobileAds.setRequestConfiguration(configuration);
    }
}
