package com.brivoro.android.paint.tablet.ui.activity;

import com.android.billingclient.api.BillingClient;

import io.reactivex.functions.Action;

/**
 * Last step of each billing chain of BaseGoogleActivity: closes the chain's own client. The step
 * number only tells the chains apart.
 */
public final class EndConnectionAction implements Action {
    public final BillingClient billingClient;
    public final int step;

    public EndConnectionAction(BillingClient billingClient, int step) {
        this.billingClient = billingClient;
        this.step = step;
    }

    @Override
    public void run() {
        billingClient.endConnection();
    }
}
