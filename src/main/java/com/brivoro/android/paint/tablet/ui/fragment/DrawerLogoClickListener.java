package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;

import com.brivoro.android.paint.tablet.ui.activity.MainActivity;

/**
 * Taps on the drawer's app logo are counted on the home activity; from the tenth tap on, a long
 * press on the settings entry opens the server switch dialog.
 */
public final class DrawerLogoClickListener implements View.OnClickListener {

    public final NavigationDrawerFragment fragment;

    public DrawerLogoClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.host instanceof MainActivity) {
            ((MainActivity) fragment.host).settingsClickCount++;
        }
    }
}
