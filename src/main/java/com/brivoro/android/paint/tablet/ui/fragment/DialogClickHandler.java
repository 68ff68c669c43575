/*
 * Dialog button listener whose kind picks the action. Kind 0 signs the cloud fragment's storage
 * service out and moves its spinner back to position 0. Any other kind sets the paint DPI to 350
 * and repaints the paint fragment's canvas.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

/**
 * Adapter class for DialogInterface.OnClickListener
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final Fragment fragment;
    public final int kind;

    public DialogClickHandler(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Only kind is checked and the which argument is not read, so every button of the dialog
        // runs the same action; the fragment must be of the type its branch casts to.
        switch (kind) {
            case 0:
                CloudStorageFragment cloudStorageFragment = (CloudStorageFragment)fragment;

                cloudStorageFragment.storageSession.service.signOut(cloudStorageFragment.getActivity());
                cloudStorageFragment.mSpinner.setSelection(0);

                break;
            default:
                PaintActivity.nSetDpi(350);
                ((PaintFragment)fragment).mCanvasView.paintCanvas();
        }
    }
}
