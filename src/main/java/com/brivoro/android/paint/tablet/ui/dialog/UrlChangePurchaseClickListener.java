/*
 * Click handler that holds one UrlChangeDialogFragment and passes it, with the tapped view, to
 * that class's static purchase-status handler.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

/**
 * Purchase-status button of {@link UrlChangeDialogFragment}.
 */
public final class UrlChangePurchaseClickListener implements View.OnClickListener {

    public final UrlChangeDialogFragment fragment;

    public UrlChangePurchaseClickListener(UrlChangeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UrlChangeDialogFragment.onPurchaseStatusClicked(fragment, view);
    }
}
