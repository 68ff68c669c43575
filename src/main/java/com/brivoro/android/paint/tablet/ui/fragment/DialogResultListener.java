package com.brivoro.android.paint.tablet.ui.fragment;

import com.brivoro.android.paint.tablet.ui.dialog.FileNameDialog;

/**
 * Answers the illustration title dialog of IllustrationListFragment. Mode 0 creates an empty
 * illustration; any other mode creates one for the local file named in the dialog.
 */
public final class DialogResultListener implements FileNameDialog.FileNameListener {
    public final IllustrationListFragment fragment;
    public final int mode;

    public DialogResultListener(IllustrationListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onFileNameEntered(String title, String fileName, Long teamId) {
        switch (mode) {
            case 0:
                fragment.uploadNewIllustration(title, teamId);
                break;
            default:
                fragment.uploadIllustration(title, fileName, teamId);
                break;
        }
    }
}
