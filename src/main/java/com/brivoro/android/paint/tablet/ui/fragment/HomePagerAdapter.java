/*
 * Supplies the home screen's ViewPager2 pages: position 0 builds a HomeFragment2 and any other
 * position a HomeCommunityFragment, while getItemCount fixes the page count at two.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.ui.HomeFragment2;

/**
 * Pages of the home screen: 0 the main tab (new canvas, gallery, library...), 1 the community tab.
 */
public final class HomePagerAdapter extends FragmentStateAdapter {

    public static final int PAGE_COUNT = 2;

    public List items;

    public HomePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 falls through to the community page, so a count above 2 would
        // repeat that page.
        if (position == 0) {
            return new HomeFragment2();
        }
        return new HomeCommunityFragment();
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
