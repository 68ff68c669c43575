/*
 * Hides the soft keyboard when the watched view loses focus. Both modes do the same thing, so the
 * mode value changes nothing.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final EditTextDialogFragment dialog;

    public HideKeyboardFocusListener(EditTextDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 1:
                if (!hasFocus) {
                    // Uses the dialog's activity, so the fragment must still be attached when
                    // focus changes. HIDE_NOT_ALWAYS leaves open a keyboard that was shown with
                    // SHOW_FORCED.
                    InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return;
                }
                return;
            default:
                // Gaining focus is ignored, leaving the keyboard to the system.
                if (!hasFocus) {
                    final InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
        }
    }
}
