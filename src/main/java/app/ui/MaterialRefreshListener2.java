/*
 * Forwards the swipe-to-refresh gesture on the material download list to the fragment's reload,
 * passing null as the argument.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MaterialRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final MaterialDownloadFragment2 fragment;

    public MaterialRefreshListener2(MaterialDownloadFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.reload(null);
    }
}
