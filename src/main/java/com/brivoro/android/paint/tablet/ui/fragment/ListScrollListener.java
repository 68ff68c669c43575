/*
 * Loads the next page of a list once the user scrolls near its end. Mode 0 serves
 * ComicListFragment with DriveListLoader.INSTANCE, and any other mode serves
 * IllustrationListFragment with ArtworkListController.INSTANCE under the same rules. Before each
 * page request the fragment's footer view is attached. The team id at the fragment's spinner
 * position decides which list is paged. ComicListCallback removes that footer again when comic
 * results or failures arrive.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.widget.AbsListView;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;

import annotation.ArtworkListController;
import annotation.DriveListLoader;

public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final int mode;
    public final Fragment fragment;

    public ListScrollListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void onScrollIdle(AbsListView absListView, int scrollState) {
    }

    private final void onScrollFling(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (this.mode) {
            case 0:
                DriveListLoader driveListLoader = DriveListLoader.INSTANCE;
                // onScroll fires many times during one gesture, and returning while the loader is
                // busy keeps page requests to one at a time.
                if (driveListLoader.isBusy()) {
                    return;
                }
                ComicListFragment comicListFragment = (ComicListFragment) this.fragment;
                // Load the next page when scrolled near the end of the list
                if (3 > comicListFragment.comicAdapter.getCount() || driveListLoader.refreshing || totalItemCount - 5 > firstVisibleItem + visibleItemCount) {
                    return;
                }
                int selectedItemPosition = comicListFragment.mSpinner.getSelectedItemPosition();
                // A negative position means nothing is selected, and it cannot be used to index
                // teamItems.
                if (selectedItemPosition < 0) {
                    return;
                }
                // The footer count is checked first, so repeated scroll events attach the footer
                // only once.
                if (comicListFragment.mListViewComic.getFooterViewsCount() == 0) {
                    comicListFragment.mListViewComic.addFooterView(comicListFragment.footerView, null, false);
                }
                driveListLoader.loadArtworks(comicListFragment.getActivity().getApplicationContext(), ((TeamsSpinnerItem) driveListLoader.teamItems.get(selectedItemPosition)).getId());
                return;
            default:
                ArtworkListController artworkListController = ArtworkListController.INSTANCE;
                if (artworkListController.isLoading()) {
                    return;
                }
                IllustrationListFragment illustrationListFragment = (IllustrationListFragment) this.fragment;
                // Load the next page when scrolled near the end of the list
                if (3 > illustrationListFragment.artworkAdapter.getCount() || artworkListController.loaded || totalItemCount - 5 > firstVisibleItem + visibleItemCount) {
                    return;
                }
                int illustrationSelectedPosition = illustrationListFragment.mSpinner.getSelectedItemPosition();
                if (illustrationSelectedPosition < 0) {
                    return;
                }
                if (illustrationListFragment.mListViewIllustration.getFooterViewsCount() == 0) {
                    illustrationListFragment.mListViewIllustration.addFooterView(illustrationListFragment.footerView, null, false);
                }
                // The team id comes from the controller's artworkDetail list at the spinner
                // position, and the activity itself is passed as the context.
                artworkListController.loadArtworks(illustrationListFragment.getActivity(), ((TeamsSpinnerItem) artworkListController.artworkDetail.get(illustrationSelectedPosition)).getId());
                return;
        }
    }

    /**
     * Does nothing; paging depends only on the positions reported to onScroll.
     */
    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
