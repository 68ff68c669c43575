package com.brivoro.android.paint.tablet.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the comment screen: reloads the comments while the list stays on screen.
 */
public final class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ContentCommentActivity activity;

    public CommentRefreshListener(ContentCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadComments(false);
    }
}
