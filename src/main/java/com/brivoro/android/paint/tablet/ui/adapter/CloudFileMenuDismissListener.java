/*
 * Listens for a cloud file popup menu closing and holds the list adapter it was created with.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.widget.PopupMenu;

/**
 * PopupMenuが閉じられた時のリスナー
 */
final class CloudFileMenuDismissListener implements PopupMenu.OnDismissListener {
    /**
     * Set once in the constructor and never reassigned.
     */
    final CloudFileListAdapter adapter;

    /**
     * {@inheritDoc}
     */
    CloudFileMenuDismissListener(CloudFileListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDismiss(PopupMenu menu) {
    }
}
