package com.brivoro.android.paint.tablet.ui.fragment;

/**
 * Implemented by the activity that hosts {@link HomeFragment}; the fragment checks it on attach.
 */
public interface HomeCallbacks {
}
