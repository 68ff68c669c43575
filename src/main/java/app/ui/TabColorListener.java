/*
 * Tab listener that recolors the selected-tab indicator: the accent color for the first three tabs
 * and the green tab color for the rest. Reselect and unselect events are ignored.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;

public final class TabColorListener implements TabLayout.OnTabSelectedListener {
    public final MyGalleryFragment host;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 to 2 use the accent color. Position 3 and up, for example tab 4, use green.
        if (tab.getPosition() < 3) {
            host.tabLayout
                    .setSelectedTabIndicatorColor(host.getResources().getColor(R.color.accent));
        } else {
            // The color is read from host resources at selection time, so the fragment must be
            // attached when a tab is selected.
            host.tabLayout.setSelectedTabIndicatorColor(
                    host.getResources().getColor(R.color.tab_color_green));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public TabColorListener(MyGalleryFragment hostFragment) {
        host = hostFragment;
    }
}
