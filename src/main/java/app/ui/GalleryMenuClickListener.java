/*
 * Handles the refresh and replace items of the version list toolbar. Neither item does anything
 * while the fragment's version loader is still loading, so repeated taps do not start a second
 * load or dialog.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;

/**
 * Listener for menu action of version list
 */
public final class GalleryMenuClickListener implements Toolbar.OnMenuItemClickListener {

    public final VersionListFragment fragment;

    public GalleryMenuClickListener(VersionListFragment versionListFragment) {
        this.fragment = versionListFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        VersionListFragment versionListFragment = fragment;

        if (item.getItemId() == R.id.action_refresh && !versionListFragment.versionLoader.isLoading()) {
            // The spinner is shown and both buttons are disabled before the load starts, so
            // neither button can be used on a stale list.
            versionListFragment.refreshLayout.setRefreshing(true);
            versionListFragment.applyButton.setEnabled(false);
            versionListFragment.openButton.setEnabled(false);
            // The application context is passed so the load does not hold on to the activity.
            versionListFragment.versionLoader.load(versionListFragment.getActivity().getApplicationContext());
        }
        if (item.getItemId() == R.id.action_replace && !versionListFragment.versionLoader.isLoading()) {

            DraftImportDialogFragment draftImportDialogFragment = new DraftImportDialogFragment();
            draftImportDialogFragment.setTargetFragment(versionListFragment, 0);
            // The target fragment is set so the import dialog can report back to this version
            // list.
            draftImportDialogFragment.show(versionListFragment.getFragmentManager(), "");
        }
        // Returns false for every item, so the item is never reported as consumed.
        return false;
    }
}
