package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;

import annotation.ArtworkListController;
import annotation.DriveListLoader;

/**
 * Team spinner listener. Mode 0 serves the comic list, and any other mode serves the illustration
 * list.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Fragment fragment;

    public SpinnerItemSelectedListener(Fragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    private final void resetSpinner(AdapterView<?> adapterView) {
    }

    private final void clearSpinner(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                ComicListFragment comicListFragment = (ComicListFragment) this.fragment;
                // Skip the automatic first selection of the first item
                int i2 = comicListFragment.spinnerSelectCount;
                comicListFragment.spinnerSelectCount = i2 + 1;
                // Only the first call at position 0 is skipped (count goes 0 to 1). A first call
                // at position 2 still reloads, and every later call reloads, even at position 0.
                if (i2 != 0 || i != 0) {
                    comicListFragment.mViewAnimator.setDisplayedChild(0);
                    DriveListLoader driveListLoader = DriveListLoader.INSTANCE;
                    // The spinner position indexes teamItems directly, so the adapter must list
                    // teams in the same order.
                    Long id = ((TeamsSpinnerItem) driveListLoader.teamItems.get(i)).getId();
                    // The previous team's artworks are dropped before the refresh for the new team
                    // starts.
                    driveListLoader.artworks = null;
                    driveListLoader.refresh(comicListFragment.getActivity(), id);
                    break;
                }
                break;
            default:
                IllustrationListFragment illustrationListFragment = (IllustrationListFragment) this.fragment;
                // Skip the automatic first selection of the first item
                int i3 = illustrationListFragment.spinnerSelectCount;
                illustrationListFragment.spinnerSelectCount = i3 + 1;
                if (i3 != 0 || i != 0) {
                    illustrationListFragment.mViewAnimator.setDisplayedChild(0);
                    ArtworkListController artworkListController = ArtworkListController.INSTANCE;
                    Long id2 = ((TeamsSpinnerItem) artworkListController.artworkDetail.get(i)).getId();
                    artworkListController.artworks = null;
                    artworkListController.refreshArtworks(illustrationListFragment.getActivity(), id2);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        int i = this.mode;
    }
}
