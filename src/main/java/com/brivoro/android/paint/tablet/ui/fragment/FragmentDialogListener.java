package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.ImageResolutionDialog;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * Buttons of the canvas screen's small dialogs. Kind 1 is the halftone warning's change button,
 * which opens the image resolution dialog; kind 13 is the cloud font confirmation's details text,
 * which opens the help page.
 */
public final class FragmentDialogListener implements DialogInterface.OnClickListener, View.OnClickListener {

    public final PaintFragment fragment;
    public final int kind;

    public FragmentDialogListener(PaintFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            fragment.showDialog(new ImageResolutionDialog());
        }
    }

    @Override
    public final void onClick(View view) {
        if (kind == 13) {
            AppUtils.openUrl(fragment.requireActivity(), fragment.getString(R.string.help_url));
        }
    }
}
