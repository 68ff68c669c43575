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
    public final void onPageScrolled(int i, float f, int i2) {
        // Runs on every scroll frame, not just on selection, with i being the first page currently
        // displayed.
        TweetPagerActivity.showStatus(this.pagerActivity, i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
    }
}
