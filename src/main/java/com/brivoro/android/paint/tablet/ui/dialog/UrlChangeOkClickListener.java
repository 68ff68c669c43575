package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK button of {@link UrlChangeDialogFragment}: hands the entered URL to the host's listener.
 */
public final class UrlChangeOkClickListener implements DialogInterface.OnClickListener {

    public final UrlChangeDialogFragment fragment;
    public final EditText editText;

    public UrlChangeOkClickListener(UrlChangeDialogFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener nothing is stored.
        if (fragment.mListener != null) {
            fragment.mListener.onUrlChangeClicked(editText.getText().toString());
        }
    }
}
