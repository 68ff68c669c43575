/*
 * Reloads the version list on a pull-to-refresh, disabling the apply and open buttons while the
 * load runs.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MaterialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VersionListFragment fragment;

    public MaterialRefreshListener(VersionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // When a load is already running the pull is ignored; VersionListCallback's result and
        // error methods turn the spinner off.
        VersionListFragment fragment = this.fragment;
        // reload only when no load is running; buttons stay disabled meanwhile
        if (!fragment.versionLoader.isLoading()) {
            fragment.applyButton.setEnabled(false);
            fragment.openButton.setEnabled(false);
            fragment.versionLoader.load(fragment.getActivity().getApplicationContext());
        }
    }
}
