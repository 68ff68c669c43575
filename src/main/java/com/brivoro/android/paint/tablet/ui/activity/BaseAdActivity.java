/*
 * Gives ad-showing activities a banner AdView field and destroys that view, when present, before
 * the rest of activity teardown.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.google.android.gms.ads.AdView;

/**
 * 広告表示のための機能を提供するActivity
 */
public abstract class BaseAdActivity extends BaseGoogleActivity {

    /**
     * バナー広告表示用View
     */
    public AdView adView;


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
