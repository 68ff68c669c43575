/*
 * Positive button of the external storage recommendation dialog: it closes the dialog and moves
 * the pager to page 3, which runs that page's visibility and permission logic in onPageSelected.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

final class ShowSdStorageListener implements DialogInterface.OnClickListener {
    private final GalleryFragment mDockingFragment;

    public ShowSdStorageListener(GalleryFragment dockingFragment) {
        mDockingFragment = dockingFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        mDockingFragment.viewPager.setCurrentItem(3);
    }
}
