/*
 * Click listener for ContestsActivity: mode 0 reloads the contest list and any other mode acts
 * like the back button.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import java.util.ArrayList;

public final class ContestsClickListener implements View.OnClickListener {
    public final ContestsActivity activity;
    public final int mode;

    public ContestsClickListener(ContestsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ContestsActivity activity = this.activity;
        switch (mode) {
            case 0:
                // A new empty list drops the old results, and the animator goes back to its first
                // child before loadContests fetches again.
                activity.contests = new ArrayList<>();

                activity.mViewAnimator.setDisplayedChild(0);

                // 再取得
                activity.loadContests();
                break;
            default:
               activity.onBackPressed();
                break;
        }
    }
}
