package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.brivoro.android.paint.tablet.api.ResponseCallback2;

/**
 * Response callback for UserContentPagerActivity's history posts (it records when the last one
 * ended) and the pager's tap listener, which toggles the toolbar and footer.
 */
public final class UserContentPagerListener implements ResponseCallback2 {
    public final UserContentPagerActivity activity;

    public UserContentPagerListener(UserContentPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String err) {
        UserContentPagerActivity activity = this.activity;
        // Stores the failure time on the activity, in epoch milliseconds.
        final Long currentTime = System.currentTimeMillis();
        activity.lastSendTime = currentTime;
    }

    /**
     * Each bar is toggled on its own: a visible bar plays its hide animation and a hidden bar
     * plays its show animation.
     */
    public void toggleBars() {
        UserContentPagerActivity activity = this.activity;
        if (activity.mToolbar.getVisibility() == View.VISIBLE) {
            activity.mToolbar.startAnimation(activity.slideUpAnimation);
        } else {
            activity.mToolbar.startAnimation(activity.slideDownAnimation);
        }
        if (activity.mAreaFooter.getVisibility() == View.VISIBLE) {
            activity.mAreaFooter.startAnimation(activity.slideDownFooterAnimation);
        } else {
            activity.mAreaFooter.startAnimation(activity.slideUpFooterAnimation);
        }
    }

    @Override
    public void onSuccess(Object response) {
        // A sent history also starts the wait before the next send.
        activity.lastSendTime = System.currentTimeMillis();
    }
}
