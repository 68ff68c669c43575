/*
 * Handles the device tab's add popup with four entries. New canvas opens CreateCanvasDialog
 * targeted at GalleryFragment. Copy opens a draft import dialog targeted at the device page. Image
 * import starts an image pick from that page. Mdp import goes through a runtime storage permission
 * check before GalleryFragment.startImportList. The device page is always fetched as index 0 of
 * the fragment's pagerAdapter.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialog;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;
import com.brivoro.android.paint.tablet.util.FileUtil;

final class PopupAddMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final GalleryFragment fragment;

    PopupAddMenuListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.popup_add: {
                DialogFragment dialogFragment = CreateCanvasDialog.newInstance();
                // Targeting GalleryFragment lets the dialog call its CanvasCreateListener methods,
                // which start PaintActivity with request code 400.
                dialogFragment.setTargetFragment(fragment, 0);
                dialogFragment.show(fragment.getFragmentManager(), null);
                break;
            }
            case R.id.popup_copy: {
                // With zero mdp files (a count of 0 or below) only a no-data toast appears; the
                // dialog needs at least one draft to list.
                if (FileUtil.countMdpFiles(fragment.getActivity().getApplicationContext()) <= 0) {
                    Toast.makeText(fragment.getActivity()
                            , fragment.getActivity().getResources().getString(R.string.no_data),
                            Toast.LENGTH_LONG).show();
                } else {
                    LocalGalleryFragment f = (LocalGalleryFragment) fragment.pagerAdapter.getItem(0);
                    DraftImportDialogFragment importDialogFragment = new DraftImportDialogFragment();
                    importDialogFragment.setTargetFragment(f, 0);
                    importDialogFragment.show(f.getFragmentManager(), "");
                }
                break;
            }
            case R.id.popup_import: {

                // Only storage availability gates this entry; no runtime permission is requested
                // for it, unlike the mdp import below.
                boolean hasPermission = FileUtil.checkStorageAvailable(fragment.getActivity()
                        .getApplicationContext(), R.string.message_externalstorage_not_found_cannot_use);
                if (hasPermission) {
                    LocalGalleryFragment f = (LocalGalleryFragment) fragment.pagerAdapter.getItem(0);
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);

                    // The pick is started from the device page fragment, so the result for request
                    // code 368 is delivered to that fragment rather than to GalleryFragment.
                    f.startActivityForResult(intent, 368);

                }
                break;
            }
            case R.id.popup_import_mdp: {
                // Android 6.0 and above requires a runtime permission to access external storage.
                if (Build.VERSION.SDK_INT >= 23 && !FileUtil.hasStoragePermission(fragment.getActivity()
                        .getApplicationContext())) {
                    fragment.requestPermissions(new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            773);
                    return true;
                }

                boolean has = FileUtil.checkStorageAvailable(fragment.getActivity()
                        .getApplicationContext(), R.string.message_externalstorage_not_found_cannot_use);
                if (has) {
                    fragment.startImportList();
                }
                break;
            }
            default:
                break;
        }
        // True is returned for every item, so the popup treats each click as consumed.
        return true;
    }
}
