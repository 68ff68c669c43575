/*
 * Handles the positive button of the delete confirmation that DraftListFragment shows when a grid
 * cell's delete button is pressed. It deletes the draft file, then starts the refresh spinner and
 * reloads the list from page 1.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

/**
 * Deletes the chosen draft and reloads the list.
 */
final class DeleteDraftListener implements DialogInterface.OnClickListener {

    final DraftListFragment fragment;

    final int position;

    /* package */ DeleteDraftListener(DraftListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The position is the adapter index captured when the confirmation was built, so the
        // adapter must not change while the dialog is open.
        String folderName = fragment.adapter.getItem(position);
        // The adapter item is a file name, so deleteFile removes it from the app's private files
        // directory.
        fragment.getActivity().deleteFile(folderName);

        // show progressbar
        fragment.swipeLayout.setRefreshing(true);

        // reload draft list
        fragment.loadDrafts(fragment.firstPage);
        fragment.loadDrafts(fragment.firstPage);
    }
}
