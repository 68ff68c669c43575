package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;

/**
 * Premium button of the font premium dialog: opens the billing screen and closes the dialog.
 */
final class PremiumClickListener implements View.OnClickListener {
    private final FontPremiumInducementDialogFragment fragment;

    PremiumClickListener(FontPremiumInducementDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(BillingActivity2.createIntent(fragment.requireActivity()));
        fragment.dismiss();
    }
}
