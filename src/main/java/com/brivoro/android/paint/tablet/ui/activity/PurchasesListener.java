package com.brivoro.android.paint.tablet.ui.activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The purchases listener every billing client of BaseGoogleActivity is built with. Purchase
 * results go to target, which a purchase flow sets while it runs; with no target they are dropped.
 */
public final class PurchasesListener implements PurchasesUpdatedListener {
    public PurchasesUpdatedListener target;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        PurchasesUpdatedListener listener = target;
        if (listener != null) {
            listener.onPurchasesUpdated(billingResult, purchases);
        }
    }
}
