/*
 * Gives ad-showing activities a banner AdView field and destroys that view, when present, before
 * the rest of activity teardown.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.brivoro.android.paint.tablet.util.AdUtils;

/**
 * 広告表示のための機能を提供するActivity
 */
public abstract class BaseAdActivity extends BaseGoogleActivity {

    /**
     * バナー広告表示用View
     */
    public AdView adView;

    /**
     * 容量超過の警告を表示済みか
     */
    public boolean quotaDialogShown;

    /**
     * バナー広告を表示するか
     */
    public boolean adVisible;

    /**
     * Shows or hides the banner. It shows only while the user still gets ads.
     */
    public void setAdVisible(boolean visible) {
        adVisible = visible;
        if (adView != null) {
            adView.setVisibility(visible && AdUtils.needSendRequestAd(this, false) ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
