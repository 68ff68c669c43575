/*
 * Triggers paging and toggles a search banner as lists scroll, for three screens picked by id: 0
 * for the content list, 1 for the follow list and any other id for the library book list. Each
 * paging branch asks for more only when the end of the list is near and no load is in progress,
 * reading that state from fields the activity and its callbacks keep.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final int id;
    public final BaseActivity activity;
    /**
     * Banner counter, reset to 0 whenever it toggles the banner, so one scroll step in either
     * direction is enough.
     */
    public int scrollCount;

    public ListScrollListener(BaseActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    private void onFlingScroll(AbsListView absListView, int i) {
    }

    private void onTouchScroll(AbsListView absListView, int i) {
    }

    private void onIdleScroll(AbsListView absListView, int i) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean lastItemVisible;
        BaseActivity baseActivity = this.activity;
        switch (this.id) {
            case 0:
                ContentListActivity contentListActivity = (ContentListActivity) baseActivity;
                // Loads more when at least 48 items are shown, fewer than 5 remain past the
                // visible window and no request is running: with 48 items, first 40 and 4 visible,
                // 44 > 43, so a load starts and the footer appears.
                if (contentListActivity.workAdapter.getCount() >= 48 && firstVisibleItem + visibleItemCount > totalItemCount - 5 && contentListActivity.illustrationRequest.api.task == null) {
                    contentListActivity.loadContents(false);
                    contentListActivity.footerView.setVisibility(View.VISIBLE);
                }
                int firstVisiblePosition = absListView.getFirstVisiblePosition();
                // Scrolling down from the stored first position hides a visible banner; scrolling
                // up shows it again only if it has text.
                if (firstVisiblePosition > contentListActivity.firstVisiblePosition && contentListActivity.binding.textSearchInfo.getVisibility() == View.VISIBLE) {
                    this.scrollCount--;
                    if (this.scrollCount < 0) {
                        contentListActivity.binding.textSearchInfo.setVisibility(View.GONE);
                        this.scrollCount = 0;
                    }
                }
                if (firstVisiblePosition < contentListActivity.firstVisiblePosition && contentListActivity.binding.textSearchInfo.getVisibility() == View.GONE && !TextUtils.isEmpty(contentListActivity.binding.textSearchInfo.getText().toString())) {
                    this.scrollCount++;
                    if (this.scrollCount > 0) {
                        contentListActivity.binding.textSearchInfo.setVisibility(View.VISIBLE);
                        this.scrollCount = 0;
                    }
                }
                contentListActivity.firstVisiblePosition = firstVisiblePosition;
                return;
            case 1:
                FollowActivity followActivity = (FollowActivity) baseActivity;
                // Same near-end rule with a threshold of 50 items, and another page must exist.
                if (followActivity.hasNextPage && followActivity.followerListTask.task == null && followActivity.followAdapter.getCount() >= 50 && firstVisibleItem + visibleItemCount > totalItemCount - 5) {
                    followActivity.loadFollowList(false);
                    return;
                }
                return;
            default:
                // The last item counts as visible only when the window reaches the end exactly;
                // initialized comes from hasNext on the last page received, and loading is cleared
                // when a page arrives.
                if (totalItemCount == firstVisibleItem + visibleItemCount) {
                    lastItemVisible = true;
                } else {
                    lastItemVisible = false;
                }

                MdbnLibraryBookListActivity mdbnLibraryBookListActivity = (MdbnLibraryBookListActivity) baseActivity;

                if (!mdbnLibraryBookListActivity.loading && lastItemVisible && mdbnLibraryBookListActivity.initialized) {
                    mdbnLibraryBookListActivity.pageNumber++;
                    mdbnLibraryBookListActivity.loadBooks(false);
                }
                return;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (this.id) {
            case 1:
            case 2:
            default:
                return;
        }
    }
}
