/*
 * Connects the swipe-to-refresh gesture on the comic list to the fragment, so each refresh
 * callback reloads the comics.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment;

public final class ComicListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ComicListFragment fragment;

    public ComicListRefreshListener(ComicListFragment comicListFragment) {
        this.fragment = comicListFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.reloadComics();
    }
}
