package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;

import io.reactivex.functions.Action;

/**
 * Actions of BaseGoogleActivity.verifyAndGrantPurchase. Mode 1 runs when the chain ends either
 * way and clears the running mark; mode 0 runs on success: the verification may start again and
 * no retry is pending any more.
 */
public final class BillingAction implements Action {
    public final BaseGoogleActivity activity;
    public final int mode;

    public BillingAction(BaseGoogleActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                activity.isPurchasing = false;
                break;
            default:
                activity.isSubscribing = false;
                BrivoroPaintApp.flagG = false;
                BrivoroPaintApp.counterH = 0;
                break;
        }
    }
}
