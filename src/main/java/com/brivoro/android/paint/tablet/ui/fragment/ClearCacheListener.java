/*
 * Negative button of the cached-painting restart dialog that GalleryFragment.onStart shows: it
 * closes the dialog, then deletes the cache files through FileUtil, using the application context
 * of the fragment's current activity.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.util.FileUtil;

final class ClearCacheListener implements DialogInterface.OnClickListener {
    private final GalleryFragment mDockingFragment;

    public ClearCacheListener(GalleryFragment dockingFragment) {
        mDockingFragment = dockingFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        FileUtil.deleteCacheFiles(mDockingFragment.getActivity().getApplicationContext());
    }
}
