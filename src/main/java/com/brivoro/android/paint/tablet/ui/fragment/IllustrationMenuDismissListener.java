package com.brivoro.android.paint.tablet.ui.fragment;

import android.widget.PopupMenu;

final class IllustrationMenuDismissListener implements PopupMenu.OnDismissListener {

    private final GalleryFragment fragment;

    IllustrationMenuDismissListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing happens when the illustration page's add popup is dismissed.
     */
    @Override
    public void onDismiss(PopupMenu menu) {
    }
}
