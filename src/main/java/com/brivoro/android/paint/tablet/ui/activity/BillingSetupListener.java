package com.brivoro.android.paint.tablet.ui.activity;

import com.android.billingclient.api.BillingClient;

import io.reactivex.functions.Action;

/**
 * Runs once the home screen's billing connection is set up: starts the in-app message check
 * (BillingCheckTask) on the main thread with the connected client; a subscription whose status it
 * reports changed is verified again, and the completion runnable refreshes the subscription views.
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
        activity.runOnUiThread(new BillingCheckTask(activity, (BillingClient) billingClient, (BaseActivityRunnable) onFinished));
    }
}
