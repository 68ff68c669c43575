/*
 * Applies a sort choice from the external storage popup menu: the file name item stores 1 and the
 * update date item stores 0 under pref_external_storage_sort_type, after which the fragment's file
 * list is cleared and its current directory shown again.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class SdStorageMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final SdStorageFragment fragment;

    public SdStorageMenuListener(SdStorageFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_file_name:
                AppUtils.setIntPref(fragment.getActivity().getApplicationContext(),
                        1, "pref_external_storage_sort_type");
                break;
            case R.id.menu_update_date:
                AppUtils.setIntPref(fragment.getActivity().getApplicationContext(),
                        0, "pref_external_storage_sort_type");
                break;
        }

        // This runs for any menu item, matched or not, so the directory is always reloaded and the
        // click is always reported as handled.
        fragment.clearFileList();
        fragment.showDirectory(fragment.currentPath);
        return true;
    }
}
