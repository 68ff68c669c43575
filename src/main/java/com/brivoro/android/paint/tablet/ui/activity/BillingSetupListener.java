package com.brivoro.android.paint.tablet.ui.activity;

import io.reactivex.functions.Action;

/**
 * Runs once the home screen's billing connection is set up: re-verifies the subscription
 * purchases, and the completion runnable refreshes the subscription views.
 */
public final class BillingSetupListener implements Action {
    public final MainActivity activity;
    public final Object billingClient;
    public final Runnable onFinished;

    public BillingSetupListener(MainActivity activity, Object billingClient, Runnable onFinished) {
        this.activity = activity;
        this.billingClient = billingClient;
        this.onFinished = onFinished;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.verifyAndGrantPurchase(onFinished, null);
    }
}
