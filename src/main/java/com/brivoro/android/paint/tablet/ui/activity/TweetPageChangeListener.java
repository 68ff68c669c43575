package com.brivoro.android.paint.tablet.ui.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Only scrolling is handled; selection and scroll-state changes do nothing.
 */
public final class TweetPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TweetPagerActivity pagerActivity;

    public TweetPageChangeListener(TweetPagerActivity pagerActivity) {
        this.pagerActivity = pagerActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, not just on selection, with position being the first page
        // currently displayed.
        TweetPagerActivity.showStatus(this.pagerActivity, position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
