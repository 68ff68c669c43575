/*
 * Lets a swipe-to-refresh gesture reload the illustration list by calling the fragment's
 * refreshList; this listener does not stop the spinner itself.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;

public final class IllustrationListRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {
    public final IllustrationListFragment fragment;

    public IllustrationListRefreshListener(IllustrationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        IllustrationListFragment fragment = this.fragment;
        fragment.refreshList();
    }
}
