/*
 * Handles clicks in MyGalleryFragment's popup menus, with menuType choosing which menu's items are
 * interpreted. Type 0 acts on the SdStorageFragment on the current pager page. Type 1 covers the
 * gallery menu: new canvas, image or PSD import, MDP import and draft copy. Any other type acts on
 * the IllustrationListFragment on the current page. Fragments come from
 * host.pagerAdapter.getFragment, and every path returns true, so the menu always treats the click
 * as consumed.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialog;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import annotation.ArtworkListController;

public final class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /** Identifies the concrete branch in {@link #onMenuItemClick(MenuItem)}. */
    public final int menuType;
    /**
     * Supplies the pager, the pager adapter, the fragment manager and the activity for all
     * branches.
     */
    public final MyGalleryFragment host;

    public PopupMenuClickListener(MyGalleryFragment host, int menuType) {
        this.menuType = menuType;
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuType) {
            case 0: {
                // The cast assumes the current page holds an SdStorageFragment; any other fragment
                // type there would throw ClassCastException.
                int itemPosition = host.pager.getCurrentItem();
                SdStorageFragment fragment = (SdStorageFragment) host.pagerAdapter.getFragment(itemPosition);
                switch (menuItem.getItemId()) {
                    // popup_add maps to the create-folder dialog and popup_add_folder to the
                    // name-input dialog, as written.
                    case R.id.popup_add: {
                        fragment.showCreateFolderDialog();
                        return true;
                    }
                    case R.id.popup_add_folder: {
                        fragment.showNameInputDialog();
                        return true;
                    }
                }
                // Items not matched above are still reported as handled.
                return true;
            }
            case 1: {
                switch (menuItem.getItemId()) {
                    case R.id.popup_add: {
                        // The host is set as the target fragment, so the dialog reports back to
                        // MyGalleryFragment rather than a pager page.
                        CreateCanvasDialog dialog = new CreateCanvasDialog();
                        dialog.setTargetFragment(host, 0);
                        dialog.show(host.getFragmentManager(), null);
                        break;
                    }
                    case R.id.popup_import: {
                        // import from gallery
                        if (!MaterialUtils.checkStorageOrToast(host.getActivity()
                                .getApplicationContext(), R.string.message_externalstorage_not_found_cannot_use)) {
                            return true;
                        }
                        // Always page 0, whatever page is current, because the pick result is
                        // delivered to that GalleryFragment's onActivityResult under request code
                        // 368.
                        GalleryFragment fragment = (GalleryFragment) host.pagerAdapter.getFragment(0);
                        fragment.getClass();
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_PICK);

                        fragment.startActivityForResult(intent, 368);
                        break;
                    }
                    case R.id.popup_import_psd: {
                        // import PSD
                        if (!MaterialUtils.checkStorageOrToast(host.getActivity()
                                .getApplicationContext(), R.string.message_externalstorage_not_found_cannot_use)) {
                            return true;
                        }
                        GalleryFragment fragment = (GalleryFragment) host.pagerAdapter.getFragment(0);
                        fragment.getClass();
                        Intent intent = new Intent();
                        // ACTION_GET_CONTENT filtered to the PSD MIME type; request code 352
                        // separates this result from the image pick.
                        intent.setType("image/x-photoshop");
                        intent.setAction(Intent.ACTION_GET_CONTENT);

                        fragment.startActivityForResult(intent, 352);
                        break;
                    }
                    case R.id.popup_import_mdp: {
                        // import MDP
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            if (!MaterialUtils.hasStoragePermission(host.getActivity().getApplicationContext())) {
                                host.requestPermissions(
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        773);
                                break;
                            }
                        }
                        // Reached with permission granted or on Android R and later; the storage
                        // check still applies before the picker opens.
                        if (!MaterialUtils.checkStorageOrToast(host.getActivity()
                                .getApplicationContext(), R.string.message_externalstorage_not_found_cannot_use)) {
                            return true;
                        }
                        host.openDocumentPicker();
                        break;
                    }
                    case R.id.popup_copy: {
                        // With no MDP files there is nothing to copy, so only a no_data toast
                        // appears; otherwise the draft-import dialog opens, targeted at the
                        // gallery fragment on page 0.
                        if (MaterialUtils.countMdpFiles(host.getActivity().getApplicationContext()) < 1) {
                            Toast.makeText(host.getActivity(),
                                    host.getActivity().getResources().getString(R.string.no_data),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            GalleryFragment fragment = (GalleryFragment) host.pagerAdapter.getFragment(0);
                            fragment.getClass();
                            DraftImportDialogFragment dialog = new DraftImportDialogFragment();
                            dialog.setTargetFragment(fragment, 0);
                            dialog.show(fragment.getFragmentManager(), "");
                        }
                        break;
                    }
                }
                // Falls through to the final return true.
                break;
            }
            default: {
                // The current page is assumed to be an IllustrationListFragment.
                int itemPosition = host.pager.getCurrentItem();
                IllustrationListFragment fragment = (IllustrationListFragment) host.pagerAdapter.getFragment(itemPosition);
                // Two separate ifs rather than else-if; the ids differ, so at most one runs.
                if (menuItem.getItemId() == R.id.popup_add_new) {
                    fragment.createNew();
                }
                if (menuItem.getItemId() == R.id.popup_add_import) {
                    // Importing needs the signed-in user's details (artworkDetail). Without it, an error toast is
                    // shown and nothing is opened.
                    if (ArtworkListController.INSTANCE.artworkDetail == null) {
                        Toast.makeText(fragment.getActivity().getApplicationContext(),
                                R.string.message_publish_error, Toast.LENGTH_SHORT).show();
                    } else if (MaterialUtils.countMdpFiles(fragment.getActivity().getApplicationContext()) < 1) {
                        Toast.makeText(fragment.getActivity(),
                                fragment.getActivity().getResources().getString(R.string.message_no_artwork),
                                Toast.LENGTH_LONG).show();
                    } else {
                        DraftImportDialogFragment dialog = new DraftImportDialogFragment();
                        dialog.setTargetFragment(fragment, 0);
                        dialog.show(fragment.getFragmentManager(), "");
                    }
                }
                return true;
            }
        }
        return true;
    }
}
