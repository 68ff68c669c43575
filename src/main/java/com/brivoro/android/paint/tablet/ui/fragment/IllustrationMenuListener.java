/*
 * Handles the illustration tab's add popup. It reads the current page from GalleryFragment and
 * casts the adapter's page to IllustrationListFragment, so it relies on being attached only while
 * page 1 is showing. "New" opens that page's new-file dialog, and "import" opens a draft import
 * dialog after two checks.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import annotation.ArtworkListController;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;
import com.brivoro.android.paint.tablet.util.FileUtil;

final class IllustrationMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final GalleryFragment fragment;

    IllustrationMenuListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int currentItem = fragment.viewPager.getCurrentItem();
        IllustrationListFragment i = (IllustrationListFragment) fragment.pagerAdapter
                .getItem(currentItem);

        if (menuItem.getItemId() == R.id.popup_add_new) {
            i.showNewFileDialog();
        }

        if (menuItem.getItemId() == R.id.popup_add_import) {
            // Import needs ArtworkListController.INSTANCE.artworkDetail to be set and at least one
            // mdp file on the device; each failed check shows its own toast. The dialog targets
            // the illustration page, so its result goes there, not to GalleryFragment.
            if (ArtworkListController.INSTANCE.artworkDetail == null) {
                Toast.makeText(i.getActivity().getApplicationContext(), R.string.message_publish_error, Toast.LENGTH_SHORT).show();
            } else if (FileUtil.countMdpFiles(i.getActivity().getApplicationContext()) <= 0) {
                Toast.makeText(i.getActivity(), i.getActivity().getResources().getString(R.string.message_no_artwork), Toast.LENGTH_LONG).show();
            } else {
                DraftImportDialogFragment importDialogFragment = new DraftImportDialogFragment();
                importDialogFragment.setTargetFragment(i, 0);
                importDialogFragment.show(i.getFragmentManager(), "");

            }
        }

        // Returns true for every item, including ids it does not handle.
        return true;
    }
}
