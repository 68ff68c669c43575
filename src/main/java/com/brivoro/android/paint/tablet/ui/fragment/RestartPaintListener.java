/*
 * Positive button of the cached-painting restart dialog: it closes the dialog and opens
 * PaintActivity from its newIntent factory with request code 400. Because GalleryFragment starts
 * it, the result returns to that fragment.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

final class RestartPaintListener implements DialogInterface.OnClickListener {
    private final GalleryFragment mDockingFragment;

    public RestartPaintListener(GalleryFragment dockingFragment) {
        mDockingFragment = dockingFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = PaintActivity.newIntent(mDockingFragment.getActivity());
        mDockingFragment.startActivityForResult(intent, 400);
    }
}
