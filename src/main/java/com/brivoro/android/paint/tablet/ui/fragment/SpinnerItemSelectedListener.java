/*
 * Reloads a list from the server when the team spinner selection changes. Mode 0 reloads
 * ComicListFragment through DriveListLoader.INSTANCE, and any other mode reloads
 * IllustrationListFragment through ArtworkListController.INSTANCE. Each fragment's
 * spinnerSelectCount counts the calls, so the call an Android spinner makes for position 0 when it
 * is first laid out does not start a second load.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;

import annotation.ArtworkListController;
import annotation.DriveListLoader;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Fragment fragment;

    public SpinnerItemSelectedListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void resetSpinner(AdapterView<?> adapterView) {
    }

    private final void clearSpinner(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
        switch (this.mode) {
            case 0:
                ComicListFragment comicListFragment = (ComicListFragment) this.fragment;
                // Skip the automatic first selection of the first item
                int comicSelectCount = comicListFragment.spinnerSelectCount;
                comicListFragment.spinnerSelectCount = comicSelectCount + 1;
                // Only the very first call is skipped, and only when its position is 0. For
                // example, counts 0 at position 0 skip and leave the count at 1, a later
                // reselection of position 0 then reloads, and a first call at position 2 reloads
                // at once.
                if (comicSelectCount != 0 || position != 0) {
                    // Switching to child 0 before the reload also decides how a failure is shown:
                    // ComicListCallback replaces child 0 with child 2 instead of toasting.
                    comicListFragment.mViewAnimator.setDisplayedChild(0);
                    DriveListLoader driveListLoader = DriveListLoader.INSTANCE;
                    Long id = ((TeamsSpinnerItem) driveListLoader.teamItems.get(position)).getId();
                    // The cached artworks are set to null before refresh, so the new team's list
                    // does not build on the old team's items.
                    driveListLoader.artworks = null;
                    driveListLoader.refresh(comicListFragment.getActivity(), id);
                    break;
                }
                break;
            default:
                IllustrationListFragment illustrationListFragment = (IllustrationListFragment) this.fragment;
                // Skip the automatic first selection of the first item
                int illustrationSelectCount = illustrationListFragment.spinnerSelectCount;
                illustrationListFragment.spinnerSelectCount = illustrationSelectCount + 1;
                if (illustrationSelectCount != 0 || position != 0) {
                    illustrationListFragment.mViewAnimator.setDisplayedChild(0);
                    ArtworkListController artworkListController = ArtworkListController.INSTANCE;
                    Long id = ((TeamsSpinnerItem) artworkListController.artworkDetail.get(position)).getId();
                    artworkListController.artworks = null;
                    artworkListController.refreshArtworks(illustrationListFragment.getActivity(), id);
                    break;
                }
                break;
        }
    }

    /**
     * Does nothing, so the list of the previous team stays on screen.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
