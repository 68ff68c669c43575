package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MaterialRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final MaterialFragmentFactory fragment;

    public MaterialRefreshListener2(MaterialFragmentFactory materialFragmentFactory) {
        this.fragment = materialFragmentFactory;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh reloads the material list, passing null.
        this.fragment.reload(null);
    }
}
