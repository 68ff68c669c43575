/*
 * Maps a tap in the settings menu dialog to one of four canvas dialogs by list position. Each
 * dialog is built with its newInstance factory and shown through the fragment's showDisplayDialog.
 * Only the index is used, so these cases must stay in step with the order of the menu's items.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.ui.dialog.CanvasBackgroundColorDialog;
import com.brivoro.android.paint.tablet.ui.dialog.CanvasSizeDialog;
import com.brivoro.android.paint.tablet.ui.dialog.ComicGuideSettingDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.ImageResolutionDialog;

final class PaintFragmentSettingsMenuListener implements DialogInterface.OnClickListener {
    final PaintFragment$2 parent;

    PaintFragmentSettingsMenuListener(PaintFragment$2 aThis) {
        parent = aThis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Canvas Size
                parent.fragment.showDisplayDialog(CanvasSizeDialog.newInstance());
                break;
            case 1:
                // Canvas Resolution
                parent.fragment.showDisplayDialog(ImageResolutionDialog.newInstance());
                break;
            case 2:
                // Canvas Background
                parent.fragment.showDisplayDialog(CanvasBackgroundColorDialog.newInstance());
                break;
            case 3:
                // Comic Guide
                parent.fragment.showDisplayDialog(ComicGuideSettingDialogFragment.newInstance());
                break;
            // An index outside 0 to 3 is ignored.
            default:
                break;
        }
    }
}
