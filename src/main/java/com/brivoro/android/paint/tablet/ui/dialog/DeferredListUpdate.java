/*
 * Runnable that finishes font-list work for the text dialog. In mode 0 it consumes a pending font
 * index or re-renders the text; any other mode applies the stored index to the font spinner.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

public final class DeferredListUpdate implements Runnable {

    public final int mode;
    public final EditTextDialogFragment dialog;

    public DeferredListUpdate(EditTextDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            EditTextDialogFragment editTextDialogFragment = dialog;
            int alignId = editTextDialogFragment.checkedAlignId;
            if (alignId >= 0) {
                editTextDialogFragment.fontSpinner.setSelection(alignId);
                return;
            }
            return;
        }
        EditTextDialogFragment editTextDialogFragment2 = dialog;
        int fontIndex = editTextDialogFragment2.selectedFontIndex;
        // Only indices above 0 count as pending, so 0 and -1 re-render. Example: a
        // selectedFontIndex of 3 sets checkedAlignId to 3 and resets the pending value to -1, so a
        // later mode-1 run selects spinner row 3.
        if (fontIndex > 0) {
            editTextDialogFragment2.checkedAlignId = fontIndex;
            editTextDialogFragment2.fontAdapter.premiumLocked = editTextDialogFragment2.canUsePremiumFont();
            editTextDialogFragment2.fontAdapter.notifyDataSetChanged();
            editTextDialogFragment2.selectedFontIndex = -1;
        } else {
            editTextDialogFragment2.renderText();
        }
    }
}
