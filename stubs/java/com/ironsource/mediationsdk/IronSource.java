// Stand-in for ironSource / LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): IronSource.
// Init completes on the main looper; no rewarded video is ever available, so showing one reports
// a show failure (no ads to show) to the LevelPlay listener, asynchronously. No reward is given.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class IronSource {
    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    public static void init(Context context, String appKey, InitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
        }
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /** No rewarded video is ever loaded. */
    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    /** Shows the rewarded video of the default placement. */
    public static void showRewardedVideo() {
        showRewardedVideo(null);
    }

    public static void showRewardedVideo(String placementName) {
        final LevelPlayRewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShowFailed(
                new IronSourceError(IronSourceError.ERROR_RV_SHOW_NO_ADS, "Show Fail - No ads to show"), null));
    }
}
