package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.brivoro.android.paint.tablet.api.ResponseCallback2;

/**
 * Response callback for UserContentPagerActivity. It records failures and toggles the toolbar and
 * footer.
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
        activity.lastFailedAt = currentTime;
    }

    /**
     * Each bar is toggled on its own: a visible bar plays its hide animation and a hidden bar
     * plays its show animation.
     */
    public void toggleBars() {
        UserContentPagerActivity activity = this.activity;
        if (activity.mToolbar.getVisibility() == View.VISIBLE) {
            activity.mToolbar.startAnimation(activity.toolbarHideAnimation);
        } else {
            activity.mToolbar.startAnimation(activity.toolbarShowAnimation);
        }
        if (activity.mAreaFooter.getVisibility() == View.VISIBLE) {
            activity.mAreaFooter.startAnimation(activity.footerHideAnimation);
        } else {
            activity.mAreaFooter.startAnimation(activity.footerShowAnimation);
        }
    }

    @Override
    public void onSuccess(Object response) {
        // Every success response ends in a ClassCastException; only the failure path is handled
        // here.
        throw new ClassCastException();
    }
}
