package com.brivoro.android.paint.tablet.ui.activity;

import java.util.ArrayList;

import io.reactivex.functions.Action;

/**
 * Completion step of BillingActivity2.loadPurchases: shows the restored items through
 * RestoreDialogRunnable once the purchase load has finished.
 */
public final class PurchaseListRxAction implements Action {
    public final BillingActivity2 activity;
    public final boolean silent;
    public final ArrayList restoredItems;

    public PurchaseListRxAction(BillingActivity2 activity, boolean silent, ArrayList restoredItems) {
        this.activity = activity;
        this.silent = silent;
        this.restoredItems = restoredItems;
    }

    @Override
    public void run() {
        new RestoreDialogRunnable(activity, silent, restoredItems).run();
    }
}
