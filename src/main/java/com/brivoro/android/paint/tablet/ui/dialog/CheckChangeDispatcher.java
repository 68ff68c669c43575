/*
 * Routes one check box change to one of four dialogs, chosen by mode: a scatter-watercolor brush
 * flag, select-all in a draft grid, a bitmap brush rotate flag, or enabling a halftone slider. The
 * fragment is cast to the type each mode expects, so a mismatched pairing throws
 * ClassCastException.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

public final class CheckChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final DialogFragment fragment;

    public CheckChangeDispatcher(DialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 1: {
                BrushScatterWcDialogFragment scatterDialog = (BrushScatterWcDialogFragment) fragment;
                scatterDialog.editedBrush.mOptionScatWc3_Along = isChecked ? 1 : 0;
                scatterDialog.refreshPreview();
                return;
            }
            case 2: {
                DraftExportDialog draftDialog = (DraftExportDialog) fragment;
                // When there is no adapter yet, nothing is toggled; otherwise every grid row takes
                // the box's state and the adapter is told to redraw.
                if (draftDialog.draftAdapter != null) {
                    for (int i = 0; i < draftDialog.draftAdapter.getCount(); i++) {
                        draftDialog.draftGrid.setItemChecked(i, isChecked);
                    }
                    draftDialog.draftAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Any mode other than 0, 1 or 2 lands here.
            default:
                ((LayerEffectDialogFragment) fragment).halftoneAlphaSeek.setSeekBarEnabled(isChecked);
                return;
            case 0:
                ((BitmapBrushDialog2) fragment).editedBrush.mOptionBmp1_Rotate = isChecked ? 1 : 0;
                ((BitmapBrushDialog2) fragment).refreshPreview();
        }
    }
}
