package com.brivoro.android.paint.tablet.ui.fragment;

/**
 * Implemented by the activity that hosts {@link NavigationDrawerFragment}; the drawer's click and
 * long-click handlers cast it back to that activity.
 */
public interface NavigationDrawerCallbacks {
}
