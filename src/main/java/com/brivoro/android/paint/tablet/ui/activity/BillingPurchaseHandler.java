package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.extstore.api.json.resources.Plan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles billing client connection, purchase results and purchase processing.
 */
public final class BillingPurchaseHandler implements u8.c, com.android.billingclient.api.r, com.android.billingclient.api.s_2, z8.d {

    public final BaseGoogleActivity activity;
    public final Object state;
    /**
     * The mode picks the apply branch: 3 restores one purchase, and every other value runs the
     * plan purchase path. The type of the state depends on the entry point: a billing client in c,
     * an i9.a_2 in q and e, and a String in apply.
     */
    public final int mode;

    public BillingPurchaseHandler(BaseGoogleActivity activity, Object state, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void c(final e9.c completer) {
        final BaseGoogleActivity baseGoogleActivity = activity;
        // The exception is built up front but only passed on when the call comes from outside the
        // main thread.
        RuntimeException th = new IllegalStateException("You must call this method on the main thread");
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            completer.c(th);
        } else {
            com.android.billingclient.api.d billingClient = (com.android.billingclient.api.d) state;
            // Already connected: complete immediately, otherwise connect first
            if (billingClient.t()) {
                completer.b();
            } else {
                billingClient.c(new ActivityCallbackHandler(2, baseGoogleActivity, completer));
            }
        }
    }

    @Override
    public void q(com.android.billingclient.api.j billingResult, List list) {
        int i;
        // q casts to BillingActivity2, so it only works with that activity.
        final Context context = (BillingActivity2) activity;
        i9.a_2 authCallback = (i9.a_2) state;
        // When a() reports true, the result is dropped and nothing is delivered.
        if (authCallback.a()) {
            return;
        }
        // A null list counts as a failure even with code 0. Response code 1 gets the canceled
        // message, and every other code gets the generic failure.
        if (billingResult.a != 0 || list == null) {
            i = billingResult.a;
            if (i == 1) {
                authCallback.b(new ActivityException(context.getString(R.string.message_subs_canceled)));
            } else {
                authCallback.b(new ActivityException(context.getString(R.string.message_buy_failed)));
            }
        } else {
            authCallback.c(list);
        }
    }

    @Override
    public void e(com.android.billingclient.api.j billingResult, List list) {
        final Context context = (Context) activity;
        i9.a_2 authCallback = (i9.a_2) state;
        if (authCallback.a()) {
            return;
        }
        // Unlike q, a code of 0 passes the list on even when it is null.
        if (billingResult.a == 0) {
            authCallback.c(list);
        } else {
            authCallback.b(new ActivityException(context.getString(R.string.message_error_restore_item)));
        }
    }

    @Override
    public Object apply(Object input) throws Exception {
        switch (mode) {
            case 3:
                int restoreItemPos;
                BaseGoogleActivity baseGoogleActivity = activity;
                String restorePurchaseSku = (String) state;
                List<Purchase> purchases = (List<Purchase>) input;
                // -1 means no match, which ends in g9.f.a with nothing processed.
                restoreItemPos = -1;
                if (purchases != null && !purchases.isEmpty()) {
                    List<Integer> purchaseStates2 = new ArrayList();
                    List<String> purchaseSkus2 = new ArrayList();
                    for (Purchase purchase : purchases) {
                        // Null purchases still take a slot, so the indexes stay in line with the
                        // purchases list.
                        purchaseStates2.add(purchase == null ? null : purchase.b());
                        purchaseSkus2.add(purchase == null ? null : purchase.c());
                    }
                    // With no SKU, the first purchase in state 1 wins. For states [2, 1, 1] that
                    // gives index 1.
                    if (restorePurchaseSku == null || restorePurchaseSku.isEmpty()) {
                        if (!purchaseStates2.isEmpty()) {
                            for (int i = 0; i < purchaseStates2.size(); ++i) {
                                Integer purchaseState = purchaseStates2.get(i);
                                if (purchaseState != null && purchaseState == 1) {
                                    restoreItemPos = i;
                                    break;
                                }
                            }
                        }
                    } else {
                        // With a SKU, the first purchase with that SKU and state 1 wins.
                        if (purchaseSkus2.size() == purchaseStates2.size() && !restorePurchaseSku.isEmpty()) {
                            for (int i = 0; i < purchaseSkus2.size(); ++i) {
                                String purchaseSku = purchaseSkus2.get(i);
                                Integer purchaseState = purchaseStates2.get(i);
                                if (purchaseSku != null && purchaseSku.equals(restorePurchaseSku)) {
                                    if (purchaseState != null && purchaseState == 1) {
                                        restoreItemPos = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (restoreItemPos < 0) {
                    return g9.f.a;
                }
                // Only the chosen purchase is processed, even when several match.
                i9.d observable = baseGoogleActivity.processPurchases(Collections.singletonList(purchases.get(restoreItemPos)));
                return new g9.d(observable, 2);
            default:
                BillingActivity2 billingActivity = (BillingActivity2) activity;
                // The plan list must be loaded before a plan purchase.
                if (billingActivity.planList == null) {
                    throw new ActivityException("Plan List is Null");
                }
                String productId2 = (String) state;
                List<Purchase> purchases2 = (List<Purchase>) input;
                i9.d obs;
                // With no existing purchase, null and -1 are passed. Otherwise the first purchase
                // is passed with 1.
                if (purchases2 == null || purchases2.size() == 0) {
                    obs = billingActivity.purchasePlan(billingActivity, productId2, null, -1);
                } else {
                    final Purchase purchase = purchases2.get(0);
                    Long selectedPlanRank = null;
                    for (Plan plan : billingActivity.planList.getPlans()) {
                        final String itemId = (String) purchase.a().get(0);
                        if (itemId.equals(plan.getExtstoreProductId())) {
                            plan.getRank();
                        }
                        if (productId2.equals(plan.getExtstoreProductId())) {
                            selectedPlanRank = plan.getRank();
                        }
                    }
                    // The requested product must appear in the plan list.
                    if (selectedPlanRank == null) {
                        throw new ActivityException("Plan list is invalid.");
                    }
                    obs = billingActivity.purchasePlan(billingActivity, productId2, purchase, 1);
                }
                return obs;
        }
    }
}
