/*
 * Handles taps on a cloud file popup menu. Each of the two download items passes this listener's
 * file to the matching callback on the adapter's listener, if one is set. Other item ids are
 * ignored.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.cloud.CloudFile;

/**
 * アイテムメニューのリスナー
 */
final class CloudFileMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * The file handed to whichever download callback is chosen.
     */
    final CloudFile entry;
    final CloudFileListAdapter adapter;

    /**
     * {@inheritDoc}
     */
    CloudFileMenuItemListener(CloudFileListAdapter adapter, CloudFile entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Picks the action from the clicked item's resource id.
        switch (item.getItemId()) {
            case R.id.popup_download_local_gallery:
                // The adapter's listener may be null; the tap is then consumed with no action.
                if (adapter.mListener != null) {
                    adapter.mListener.onDownloadLocalGallery(entry);
                }
                break;
            case R.id.popup_download_external_storage:
                if (adapter.mListener != null) {
                    adapter.mListener.onDownloadExternalStorage(entry);
                }
                break;
            default:
                break;
        }
        // Returns true for every item, unknown ids included, so the tap always counts as handled.
        return true;
    }
}
