package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.content.Context;

/**
 * The ad setup and ad rule under the name some screens still call; both are those of AdUtils
 * (callers should call AdUtils directly; this class goes once they do).
 */
public final class AdConfig {

    private AdConfig() {
    }

    public static void initialize(Activity activity) {
        AdUtils.initialize(activity);
    }

    /** False after the no-ad purchase; iKnow as in AdUtils.needSendRequestAd. */
    public static boolean isAdEnabled(Context context, boolean iKnow) {
        return AdUtils.needSendRequestAd(context, iKnow);
    }
}
