/*
 * Sets the label of each home tab by its page position when TabLayoutMediator asks for it.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivoro.android.paint.tablet.R;

/**
 * Names the home tabs in the order of {@link HomePagerAdapter}.
 */
public final class HomeTabConfiguration implements TabLayoutMediator.TabConfigurationStrategy {

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Only position 0 gets the home label; every other position, here 1, gets the community
        // label.
        tab.setText(position == 0 ? R.string.home : R.string.community);
    }
}
