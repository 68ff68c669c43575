package com.brivoro.android.paint.tablet.ui.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.cloud.FileEntry;

/**
 * アイテムメニューのリスナー
 */
final class CloudFileMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final FileEntry entry;
    final CloudFileListAdapter adapter;

    /**
     * {@inheritDoc}
     */
    CloudFileMenuItemListener(CloudFileListAdapter adapter, FileEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Unknown ids are ignored, and true is returned for every item, so each click counts as
        // handled. With no listener set, a choice does nothing.
        switch (item.getItemId()) {
            case R.id.popup_download_local_gallery:
                if (adapter.listener != null) {
                    adapter.listener.onSaveToGallery(entry);
                }
                break;
            case R.id.popup_download_external_storage:
                if (adapter.listener != null) {
                    adapter.listener.onSaveToExternalStorage(entry);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
