/*
 * Receives the close event of the external storage tab's add popup; closing the popup runs no code
 * and changes no state.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.widget.PopupMenu;

final class StorageMenuDismissListener implements PopupMenu.OnDismissListener{

    private final GalleryFragment fragment;

    StorageMenuDismissListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
    }
}
