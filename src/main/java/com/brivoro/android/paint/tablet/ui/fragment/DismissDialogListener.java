/*
 * Negative button of the external storage recommendation dialog that GalleryFragment.onStart
 * shows; it only closes the dialog and leaves the pager on its current page.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    private final GalleryFragment mDockingFragment;

    public DismissDialogListener(GalleryFragment dockingFragment) {
        mDockingFragment = dockingFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
