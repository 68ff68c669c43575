/*
 * Switches the walkthrough's next button to a close label on the last page, and back to next on
 * any other page.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.brivoro.android.paint.tablet.R;

public final class WalkthroughPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final WalkthroughActivity activity;

    public WalkthroughPageChangeCallback(WalkthroughActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pos) {
        super.onPageSelected(pos);
        // pageCount - 1 is the last index; for example, with 4 pages, page 3 shows close.
        if (pos == activity.pageCount - 1) {
            activity.nextButton.setText(R.string.close);
        } else {
            activity.nextButton.setText(R.string.next);
        }
    }
}
