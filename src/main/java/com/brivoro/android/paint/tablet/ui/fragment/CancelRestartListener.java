/*
 * Handles the negative button of the autosave restart prompt built in DraftListFragment.onStart:
 * it closes the dialog, then deletes the cache files through the fragment's application context.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.util.FileUtil;

/**
 * Discards the autosave files instead of restarting from them.
 */
final class CancelRestartListener implements DialogInterface.OnClickListener {

    final DraftListFragment fragment;

    /* package */  CancelRestartListener(DraftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The fragment must still be attached here, because the context comes from getActivity().
        FileUtil.deleteCacheFiles(fragment.getActivity().getApplicationContext());
    }
}
