package app.ui;

import android.widget.AbsListView;

import app.cleanup.MaterialLoader;

public final class MaterialScrollListener implements AbsListView.OnScrollListener {
    public final MaterialDownloadFragment2 fragment;

    public MaterialScrollListener(MaterialDownloadFragment2 materialFragmentFactory) {
        this.fragment = materialFragmentFactory;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // load the next page when fewer than 10 rows remain below the visible ones
        if (i + i2 > i3 - 10) {
            // For example, with the first visible row at 45, 8 visible and 60 total, 53 > 50
            // triggers a load.
            MaterialDownloadFragment2 materialFragmentFactory = this.fragment;
            MaterialLoader materialLoader = materialFragmentFactory.loader;
            // The check is skipped when no loader exists or one is running, so scrolling cannot
            // start overlapping page loads.
            if (materialLoader == null || materialLoader.isRunning()) {
                return;
            }
            MaterialLoader materialLoader2 = materialFragmentFactory.loader;
            if (materialLoader2.items == null || materialLoader2.items.size() < materialLoader2.pageIndex) {
                materialFragmentFactory.loader.loadPage(materialFragmentFactory.getActivity().getApplicationContext());
                // The footer is made visible once a page request starts.
                materialFragmentFactory.footerView.setVisibility(0);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
