/*
 * Closes the rating dialog from the neutral button and stores nothing, so the rating prompt can
 * still come back.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

/**
 * Closes the rate dialog.
 */
final class DismissListener implements DialogInterface.OnClickListener {

    final DraftListFragment fragment;

    /* package */  DismissListener(DraftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
