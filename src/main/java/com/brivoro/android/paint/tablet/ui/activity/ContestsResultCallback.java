/*
 * Receives the result of a contests request and updates ContestsActivity. Both outcomes stop the
 * refresh spinner and set the orientation request back to unspecified. Success then shows the list
 * with the current sortType, and failure shows child 2 of mViewAnimator.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.pm.ActivityInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.api.ContestCallback;

import java.util.List;

public final class ContestsResultCallback implements ContestCallback {
    public final ContestsActivity activity;

    public ContestsResultCallback(ContestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List data) {
        ContestsActivity activity = this.activity;
        SwipeRefreshLayout swipeRefreshLayout = activity.mSwipeRefreshLayout;
        // When the SwipeRefreshLayout is null, the callback does nothing: it neither stops
        // refreshing nor changes orientation or content.
        if (swipeRefreshLayout == null) {
            return;
        }

        swipeRefreshLayout.setRefreshing(false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.showContests(activity.sortType, data);
    }

    @Override
    public void onFailure() {
        ContestsActivity activity = this.activity;
        SwipeRefreshLayout swipeRefreshLayout = activity.mSwipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.mViewAnimator.setDisplayedChild(2);
    }
}
