package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;

/**
 * Reloads the comic item list on a pull-to-refresh by calling the fragment's loadComicItems. This
 * listener does not clear the refreshing indicator.
 */
public final class ComicItemRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ComicItemListFragment fragment;

    public ComicItemRefreshListener(ComicItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadComicItems();
    }
}
