/*
 * Updates a VersionListFragment's views from a version load. showVersionListLoading starts a load,
 * showVersionListError reports a failure, and showVersions fills the list and preselects a
 * version. The refresh spinner is turned off after an error or any result.
 */
package app.ui;

import android.widget.Toast;

import com.brivoro.drive.api.json.resources.Version;

import java.util.ArrayList;
import java.util.Date;

public final class VersionListCallback {

    public final VersionListFragment fragment;

    public VersionListCallback(VersionListFragment fragment) {
        this.fragment = fragment;
    }

    public void showVersionListLoading() {
        VersionListFragment fragment = this.fragment;
        // Only starts the fragment's loader with the application context; no view changes here.
        fragment.versionLoader.load(fragment.getActivity().getApplicationContext());
    }

    public void showVersionListError(String message) {
        VersionListFragment fragment = this.fragment;
        // check displaying layout/progress
        if (fragment.animator.getDisplayedChild() == 0) {
            // While the first child is displayed, an error switches the animator to child 2; on
            // any other child a long toast shows instead and the current view stays.
            fragment.animator.setDisplayedChild(2);
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
        fragment.refreshLayout.setRefreshing(false);
    }

    public void showVersions(ArrayList<Version> versions) {
        // A null or empty result shows the list layout and stops the refresh spinner.
        if (versions == null || versions.size() == 0) {
            this.fragment.animator.setDisplayedChild(1);
            this.fragment.refreshLayout.setRefreshing(false);
            return;
        }

        VersionListFragment fragment = this.fragment;
        // select the most recently applied version
        int newIndex = 0;
        // A single version gets index 0 without any date comparison.
        if (versions.size() != 1) {
            Date date = null;
            for (int i = 0; i < versions.size(); i++) {
                Date current = versions.get(i).getAppliedAt();
                // Only a strictly later date replaces the pick, so ties keep the earlier index and
                // entries with no date are skipped; if none has a date, index 0 stays. Example:
                // applied times t5, none, t9, t9 give index 2.
                if (current != null && (date == null || date.compareTo(current) == -1)) {
                    date = current;
                    newIndex = i;
                }
            }
        }

        fragment.selectedIndex = newIndex;
        fragment.animator.setDisplayedChild(1);
        fragment.gridView.setItemChecked(fragment.selectedIndex, true);
        // The adapter's current index and the checked grid item both take the chosen index.
        fragment.adapter.currentVersionIndex = fragment.selectedIndex;
        fragment.adapter.clear();
        fragment.adapter.addAll(versions);
        // The open button is enabled only once a non-empty list is shown.
        fragment.openButton.setEnabled(true);
        fragment.refreshLayout.setRefreshing(false);
    }

}
