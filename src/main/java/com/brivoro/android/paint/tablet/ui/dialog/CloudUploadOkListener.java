package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.DialogInterface;

/**
 * OK button of CloudUploadDialogFragment: hands the chosen name and storage to the dialog's
 * target fragment.
 */
public final class CloudUploadOkListener implements DialogInterface.OnClickListener {
    public final CloudUploadDialogFragment fragment;
    public final int mode;

    public CloudUploadOkListener(CloudUploadDialogFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.uploadFile();
    }
}
