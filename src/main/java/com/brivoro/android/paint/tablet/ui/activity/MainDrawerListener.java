/*
 * Keeps the navigation drawer's items current. Every drawer state change, whether dragging,
 * settling or idle, makes MainActivity's drawer fragment rebuild its items; open, close and slide
 * events do nothing.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class MainDrawerListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerClosed(View view) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerSlide(View view, float slideOffset) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerStateChanged(int newState) {
        // Runs on every state change, so one open or close can rebuild the items several times.
        this.activity.navigationDrawerFragment.rebuildDrawerItems();
    }
}
