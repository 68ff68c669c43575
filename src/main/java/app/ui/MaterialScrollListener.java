/*
 * Loads the next page of the material download list as the user nears its end. The fragment's
 * MaterialLoader fetches the page, and the footer is shown while it does.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;

import app.cleanup.MaterialLoader;

public final class MaterialScrollListener implements AbsListView.OnScrollListener {
    public final MaterialDownloadFragment2 fragment;

    public MaterialScrollListener(MaterialDownloadFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page when fewer than 10 rows remain below the visible ones
        if (firstVisibleItem + visibleItemCount > totalItemCount - 10) {
            // Example: with 40 rows, the first visible row at 25 and 6 rows visible, 31 is greater
            // than 30, so a load is considered.
            MaterialDownloadFragment2 fragment = this.fragment;
            MaterialLoader materialLoader = fragment.loader;
            // No load starts while there is no loader or one is already running, so repeated
            // scroll callbacks do not start overlapping loads.
            if (materialLoader == null || materialLoader.isRunning()) {
                return;
            }
            MaterialLoader pageLoader = fragment.loader;
            // A page is requested only when the loader has no items yet or holds fewer items than
            // its pageIndex.
            if (pageLoader.items == null || pageLoader.items.size() < pageLoader.pageIndex) {
                fragment.loader.loadPage(fragment.getActivity().getApplicationContext());
                fragment.footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
