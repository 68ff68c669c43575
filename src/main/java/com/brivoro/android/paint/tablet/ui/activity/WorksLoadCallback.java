package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.brivoro.android.paint.tablet.api.ErrorInfo;
import com.brivoro.android.paint.tablet.model.content.ContentLoader;
import com.brivoro.android.paint.tablet.model.indevice.Content;

import java.util.List;

/**
 * Result of ContentListActivity.loadContents: the loaded works (all pages so far) refill the grid
 * and the list child (1) is shown; a failure shows the error child (2) unless loaded works are on
 * show in the list child.
 */
public final class WorksLoadCallback implements ContentLoader.LoadCallback {
    public final ContentListActivity activity;
    public final boolean showProgress;

    public WorksLoadCallback(ContentListActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public final void onLoaded(List<Content> contents) {
        ContentListActivity activity = this.activity;
        activity.binding.swipeRefreshLayout.setRefreshing(false);
        activity.footerView.setVisibility(View.GONE);
        activity.workAdapter.setNotifyOnChange(false);
        activity.workAdapter.clear();
        activity.workAdapter.setNotifyOnChange(true);
        activity.workAdapter.addAll(contents);
        activity.binding.viewAnimator.setDisplayedChild(1);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ContentListActivity activity = this.activity;
        activity.binding.swipeRefreshLayout.setRefreshing(false);
        activity.footerView.setVisibility(View.GONE);
        if (activity.workAdapter.getCount() == 0 || activity.binding.viewAnimator.getDisplayedChild() != 1) {
            activity.binding.viewAnimator.setDisplayedChild(2);
        }
    }
}
