package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives the save dialog's request to save the canvas as a new cloud illustration in a folder.
 */
public interface SaveDialogListener {
    void onCloudSaveRequested(Long folderId, String title, int buttonId);
}
