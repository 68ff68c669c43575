package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Marker interface without methods.
 */
public interface FragmentMarker {
}
