package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

/**
 * Cancel button of the font premium dialog: tells the listener and closes the dialog.
 */
final class CancelClickListener implements View.OnClickListener {
    private final FontPremiumInducementDialogFragment fragment;

    CancelClickListener(FontPremiumInducementDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onCancel();
        }
        fragment.dismiss();
    }
}
