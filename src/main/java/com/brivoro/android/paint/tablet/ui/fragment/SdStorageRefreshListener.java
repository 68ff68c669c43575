/*
 * On a swipe refresh, reloads the listing at the fragment's currentPath only while the directory
 * area is visible.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SdStorageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SdStorageFragment fragment;

    public SdStorageRefreshListener(SdStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {

        if (fragment.mAreaDirectory.getVisibility() == View.VISIBLE) {
            fragment.showDirectory(fragment.currentPath);
        }
        // The spinner is stopped on every refresh, even when no listing was reloaded.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
    }
}
