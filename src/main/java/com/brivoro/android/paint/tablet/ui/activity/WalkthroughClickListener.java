/*
 * Handles the walkthrough buttons. Action 0 moves to the next page and finishes on the last one;
 * any other action finishes at once.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class WalkthroughClickListener implements View.OnClickListener {
    public final int action;
    public final WalkthroughActivity activity;

    public WalkthroughClickListener(WalkthroughActivity walkthroughActivity, int action) {
        this.action = action;
        this.activity = walkthroughActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int currentItem = this.activity.viewPager.getCurrentItem();
                WalkthroughActivity walkthroughActivity = this.activity;
                // Example: with pageCount 4, pages 0 to 2 advance and page 3 ends the walkthrough.
                if (currentItem != walkthroughActivity.pageCount - 1) {
                    ViewPager2 viewPager2 = walkthroughActivity.viewPager;
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    break;
                } else {
                    walkthroughActivity.finish();
                    break;
                }
            default:
                // Any other action closes the walkthrough without reaching the last page.
                this.activity.finish();
                return;
        }
    }
}
