package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;

/**
 * The home main tab's "new canvas" and "library" views, which the home coach marks point at.
 */
public final class HomeViewHolder {
    public final View newCanvasView;
    public final View libraryView;

    public HomeViewHolder(View newCanvasView, View libraryView) {
        this.newCanvasView = newCanvasView;
        this.libraryView = libraryView;
    }
}
