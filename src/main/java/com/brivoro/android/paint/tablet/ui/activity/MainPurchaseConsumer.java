/*
 * Consumer for queried purchase lists on MainActivity, also used as the in-app message listener.
 * Mode 0 compares the stored no-ad flag with the state recomputed from the purchases. Any other
 * mode compares the stored subscription plan with the first product of the first purchase. When
 * either differs, refreshTask is posted to the main thread to update the views; an unchanged state
 * posts nothing.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.Purchase;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

import io.reactivex.functions.Consumer;

public final class MainPurchaseConsumer implements Consumer<Object>, InAppMessageResponseListener {
    public final int mode;
    public final MainActivity activity;
    public final BaseActivityRunnable refreshTask;

    public MainPurchaseConsumer(MainActivity activity, BaseActivityRunnable refreshTask, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.refreshTask = refreshTask;
    }

    @Override
    public void accept(Object value) {
        final BaseActivityRunnable refreshTask = this.refreshTask;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                final List<Purchase> purchaseList = (List<Purchase>) value;
                // if NoAd item is validated or expired
                if (AppUtils.getBooleanPref(activity.getApplicationContext(), "pref_buy_no_ad_item", false) != activity.updateNoAdPurchaseState(purchaseList)) {
                    // update ui
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(refreshTask);
                }
                break;
            default:
                final List<Purchase> purchaseList1 = (List<Purchase>) value;
                // if subscription item is validated or expired
                String sku = purchaseList1.isEmpty()? StringUtils.EMPTY: (String) purchaseList1.get(0).getProducts().get(0);

                String pv = AppUtils.getStringPref(activity, "pref_subsc_valid_plan", StringUtils.EMPTY);
                // nv equals sku except that a null sku becomes empty, since isEmpty treats null as
                // empty.
                String nv = StringUtils.isEmpty(sku)? StringUtils.EMPTY: sku;
                if (!Objects.equals(pv, nv)) {
                    AppUtils.setStringPref(activity, "pref_subsc_valid_plan", nv);
                    if (nv.isEmpty()) {
                        AppUtils.setLongPref(0L, "pref_subsc_expired_at", activity);
                    }
                    // update ui
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(refreshTask);
                }
                break;
        }
    }

    /**
     * The answer to the in-app message check started by BillingCheckTask: the message step ends,
     * and a subscription whose status changed is verified again, refreshing the views afterwards.
     */
    @Override
    public void onInAppMessageResponse(InAppMessageResult inAppMessageResult) {
        activity.inAppMessagePending = false;
        activity.handleBillingResult(inAppMessageResult, refreshTask);
        activity.onInAppMessageDone();
    }
}
