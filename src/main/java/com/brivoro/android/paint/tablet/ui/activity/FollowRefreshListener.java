/*
 * Restarts the follow list on a swipe-to-refresh gesture by emptying the adapter, setting
 * hasNextPage back to true and then calling loadFollowList(false) on the activity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FollowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FollowActivity activity;

    public FollowRefreshListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.followAdapter.clear();
        activity.hasNextPage = true;
        activity.loadFollowList(false);
    }
}
