/*
 * Handles the external storage tab's add popup. It casts the current pager page to
 * SdStorageFragment, so it relies on being attached only while page 3 is showing. popup_add opens
 * that page's create-folder dialog and popup_add_folder its name-input dialog; it returns true for
 * every item, including unhandled ids.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;

final class StorageMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final GalleryFragment fragment;

    StorageMenuListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int currentItem = fragment.viewPager.getCurrentItem();
        // If the current page is no longer an SdStorageFragment when an item is clicked, this cast
        // throws ClassCastException.
        SdStorageFragment i = (SdStorageFragment) fragment.pagerAdapter
                .getItem(currentItem);

        switch (menuItem.getItemId()) {
            case R.id.popup_add: {
                i.showCreateFolderDialog();
                break;
            }
            case R.id.popup_add_folder: {
                i.showNameInputDialog();
                break;
            }
            default:
                break;
        }
        return true;
    }
}
