package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.content.Context;

/**
 * The ad setup and ad rule under the name the screens call; both are those of AdsHelper.
 */
public final class AdConfig {

    private AdConfig() {
    }

    public static void initialize(Activity activity) {
        AdsHelper.initialize(activity);
    }

    /** False after the no-ad purchase; iKnow as in AdsHelper.shouldShowAd. */
    public static boolean isAdEnabled(Context context, boolean iKnow) {
        return AdsHelper.shouldShowAd(context, iKnow);
    }
}
