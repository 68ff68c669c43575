/*
 * Runs per-dialog setup at the moment a dialog appears, with the integer type picking one of nine
 * branches and the stored listener cast to the concrete dialog or fragment that branch expects.
 * Most branches fetch a button from the shown AlertDialog and replace its click listener with one
 * bound to the owner, so the owner handles the press. If the stored owner or the shown dialog is
 * not the class its branch expects, the cast fails with ClassCastException when the dialog is
 * shown.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.brivoro.android.paint.tablet.R;

/**
 * Show listener shared by several dialogs
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * selects the dialog-specific behaviour when the dialog is shown
     */
    public final int type;
    /**
     * Held as View.OnCreateContextMenuListener, the common type from which every branch that uses
     * it casts; cases 4 and 5 ignore it and work on the shown dialog instead.
     */
    public final View.OnCreateContextMenuListener listener;

    public DialogShowListener(View.OnCreateContextMenuListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        View.OnCreateContextMenuListener self = listener;
        switch (type) {
            case 0:
                Button positiveButton = ((AlertDialog) self).getButton(AlertDialog.BUTTON_POSITIVE);
                // The positive button starts out disabled and stays that way until other code
                // enables it.
                positiveButton.setEnabled(false);
                break;
            case 1:
                BaseBrushDialog bbd = (BaseBrushDialog) self;
                final Dialog d_inner = bbd.getDialog();
                // A brush dialog shown without a brush, or without its Dialog, is dismissed at
                // once instead of having its save button wired.
                if (bbd.brush == null || d_inner == null) {
                    bbd.dismiss();
                } else {
                    Button btn = ((AlertDialog) d_inner).getButton(AlertDialog.BUTTON_POSITIVE);
                    // Setting a listener directly on the button after show replaces AlertDialog's
                    // own click handling, so pressing the button no longer dismisses the dialog by
                    // itself.
                    btn.setOnClickListener(new DialogButtonClickListener(bbd, 0));
                }
                break;
            case 2:
                ColorPickerDialog cpd = (ColorPickerDialog) self;
                cpd.colorPicker.setColor(cpd.selectedColor);
                // A color int of 0 has zero alpha, so the preview shows a checkered background to
                // mark transparency.
                if (cpd.selectedColor == 0) {
                    cpd.colorPreview.setBackgroundResource(R.drawable.ic_checkered_pattern);
                }
                break;
            case 3:
                ComicItemDetailDialogFragment cidd = (ComicItemDetailDialogFragment) self;
                Dialog dialog_inner = cidd.getDialog();
                Button button = ((AlertDialog) dialog_inner).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new ComicItemDetailClickListener(cidd, 1));
                break;
            case 4:
                androidx.appcompat.app.AlertDialog androidxDialog = (androidx.appcompat.app.AlertDialog) dialog;
                Button neutralButton = androidxDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // This show listener itself, not the stored owner, is passed to the neutral
                // button's handler.
                neutralButton.setOnClickListener(new DialogButtonClickListener(this, 6));
                break;
            case 5:
                AlertDialog alertDialog = (AlertDialog) dialog;
                Button b5 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b5.setOnClickListener(new CanvasDialogButtonListener(0, this, dialog));
                break;
            case 6:
                EditTextDialogFragment editTextFragment = (EditTextDialogFragment) self;
                Dialog dlg = editTextFragment.getDialog();
                if (dlg != null) {
                    Button bbtn = ((AlertDialog) dlg).getButton(AlertDialog.BUTTON_POSITIVE);
                    bbtn.setOnClickListener(new OptionClickListener(editTextFragment, 2));
                }
                break;
            case 7:
                IllustrationInfoDialogFragment iidf = (IllustrationInfoDialogFragment) self;
                Dialog dlg7 = iidf.getDialog();
                Button btn7 = ((AlertDialog) dlg7).getButton(DialogInterface.BUTTON_POSITIVE);
                btn7.setOnClickListener(new IllustrationRetryListener(iidf, 1));
                break;

            default:
                final ProjectInfoDialogFragment pidf = (ProjectInfoDialogFragment) self;
                Dialog dlg_m8 = pidf.getDialog();
                Button btn_m8 = ((AlertDialog) dlg_m8).getButton(AlertDialog.BUTTON_POSITIVE);
                btn_m8.setOnClickListener(new ProjectInfoClickListener(pidf, 1));
                break;
        }
    }
}
