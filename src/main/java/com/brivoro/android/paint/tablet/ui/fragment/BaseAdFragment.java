package com.brivoro.android.paint.tablet.ui.fragment;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.util.AdSize2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Base of the fragments that may hold a banner ad frame (home tabs, gallery, canvas). Each one
 * tells through getBannerAdFrame which frame it offers, or null for none.
 */
public abstract class BaseAdFragment extends Fragment {

    /**
     * @return the banner frame of this fragment's layout, or null when it has none
     */
    public abstract BannerAdFrameLayout getBannerAdFrame();

    /** True once a banner has been put up in this fragment's frame (setBannerShown). */
    public boolean adsEnabled;

    /**
     * Whether this fragment may show ads now; subclasses narrow it.
     */
    public boolean isAdAllowed() {
        return adsEnabled;
    }

    public void setBannerShown(boolean shown) {
        adsEnabled = shown;
    }

    /**
     * Puts a banner of the frame's configured size into the frame and requests an ad for it.
     * placement is the frame's placement name; the Google banner needs only the unit id.
     */
    public void loadBannerAd(String adId, BannerAdFrameLayout frame, AdSize2 size, String placement) {
        AdView adView = new AdView(requireActivity());
        if (size == AdSize2.Banner) {
            adView.setAdSize(AdSize.BANNER);
        } else if (size == AdSize2.Rectangle) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else if (size == AdSize2.LargeBanner) {
            adView.setAdSize(AdSize.LARGE_BANNER);
        } else {
            // Adaptive: the frame's width in dp, e.g. 1600 px at density 2.0 gives 800.
            float density = getResources().getDisplayMetrics().density;
            int adWidth = (int) (getResources().getDisplayMetrics().widthPixels / density);
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth));
        }
        adView.setAdUnitId(adId);
        frame.removeAllViews();
        frame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
