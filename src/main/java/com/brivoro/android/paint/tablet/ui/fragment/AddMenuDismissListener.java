/*
 * Receives the close event of the device tab's add popup that GalleryFragment shows; closing the
 * popup runs no code and changes no state.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.widget.PopupMenu;

final class AddMenuDismissListener implements PopupMenu.OnDismissListener {
    private final GalleryFragment fragment;

    AddMenuDismissListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
    }
}
