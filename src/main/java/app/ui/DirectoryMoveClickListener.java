package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;

/**
 * A move button of the storage setting dialog: closes the dialog and opens the given folder. Mode 0
 * is the last-used folder, 1 the initial one; both open their own directory.
 */
public final class DirectoryMoveClickListener implements View.OnClickListener {
    public final SdStorageFragment fragment;
    public final AlertDialog dialog;
    public final String directory;
    public final int mode;

    public DirectoryMoveClickListener(SdStorageFragment fragment, AlertDialog dialog, String directory, int mode) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.directory = directory;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        fragment.showDirectory(directory);
    }
}
