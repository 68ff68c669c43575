package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;

import io.reactivex.functions.Consumer;

/**
 * Callbacks of BaseGoogleActivity.verifyAndGrantPurchase. Mode 1 marks the verification as
 * running when it is subscribed; mode 2 clears that mark on an error; mode 0 ends a failed
 * verification: it may start again, and a retry is left pending for MainActivity.onResume
 * (BrivoroPaintApp.flagG, counted in counterH), unless one is pending already.
 */
public final class BillingConsumer implements Consumer<Object> {
    public final BaseGoogleActivity activity;
    public final int mode;

    public BillingConsumer(BaseGoogleActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void accept(Object value) {
        switch (mode) {
            case 1:
                activity.isPurchasing = true;
                break;
            case 2:
                activity.isPurchasing = false;
                break;
            default:
                activity.isSubscribing = false;
                if (!BrivoroPaintApp.flagG) {
                    BrivoroPaintApp.flagG = true;
                    BrivoroPaintApp.counterH = 0;
                }
                break;
        }
    }
}
