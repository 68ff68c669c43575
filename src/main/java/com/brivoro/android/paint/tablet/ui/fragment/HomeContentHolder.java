package com.brivoro.android.paint.tablet.ui.fragment;

/**
 * Holds the view holder of the home main tab once its views exist; null before that.
 */
public final class HomeContentHolder {
    public Object viewHolder;
}
