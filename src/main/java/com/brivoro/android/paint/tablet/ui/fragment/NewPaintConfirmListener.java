/*
 * Handles the positive button of the autosave restart prompt. It closes the dialog and opens
 * PaintActivity from the intent that PaintActivity.newIntent builds.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

/**
 * Restarts painting from the autosave file.
 */
final class NewPaintConfirmListener implements DialogInterface.OnClickListener {

    final DraftListFragment fragment;

    /* package */ NewPaintConfirmListener(DraftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = PaintActivity.newIntent(fragment.getActivity());
        // Started through the fragment with code 400, so the return reaches its rating or ad
        // branch.
        fragment.startActivityForResult(intent, 400);
    }
}
