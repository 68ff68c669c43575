package com.brivoro.android.paint.tablet.ui.fragment;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;

/**
 * Base of the fragments that may hold a banner ad frame (home tabs, gallery, canvas). Each one
 * tells through getBannerAdFrame which frame it offers, or null for none.
 */
public abstract class BaseAdFragment extends Fragment {

    /**
     * @return the banner frame of this fragment's layout, or null when it has none
     */
    public abstract BannerAdFrameLayout getBannerAdFrame();
}
