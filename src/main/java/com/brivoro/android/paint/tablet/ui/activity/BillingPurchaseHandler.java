/*
 * Bridges Google Play Billing callbacks into RxJava streams for the purchase and restore flows.
 * One class serves four roles, chosen by how it is built and where it is plugged in. As a
 * CompletableOnSubscribe it makes sure the billing client is connected, as
 * PurchasesUpdatedListener and PurchasesResponseListener it pushes purchase results into a
 * SingleEmitter, and as a Function it maps a purchase list to the next Rx step. The state field
 * carries what that role needs, so each instance must be built for the one role it is used in; a
 * state of the wrong type fails with ClassCastException.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.extstore.api.json.resources.Plan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Function;

/**
 * Handles billing client connection, purchase results and purchase processing.
 */
public final class BillingPurchaseHandler<T> implements CompletableOnSubscribe, PurchasesUpdatedListener, PurchasesResponseListener, Function<Object, T> {

    /**
     * Supplies the string resources for error messages and, in apply, the purchase processing and
     * the launch of the purchase flow.
     */
    public final BaseGoogleActivity activity;
    public final Object state;
    /**
     * The mode picks the apply branch: 3 restores one purchase, and every other value runs the
     * plan purchase path. The type of the state depends on the entry point: a billing client in
     * subscribe, a SingleEmitter in onPurchasesUpdated and onQueryPurchasesResponse, and a String
     * in apply.
     */
    public final int mode;

    public BillingPurchaseHandler(BaseGoogleActivity activity, Object state, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void subscribe(final CompletableEmitter completer) {
        final BaseGoogleActivity baseGoogleActivity = activity;
        RuntimeException th = new IllegalStateException("You must call this method on the main thread");
        // The connection must start from the main thread; on any other thread the emitter gets the
        // error and the billing client is never touched.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            completer.onError(th);
        } else {
            // subscribe is the only entry point that reads the state as the BillingClient.
            BillingClient billingClient = (BillingClient) state;
            // Already connected: complete immediately, otherwise connect first
            if (billingClient.isReady()) {
                completer.onComplete();
            } else {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // A result arriving after the subscriber left is dropped; any code but
                        // OK is reported with the store-connect text.
                        if (completer.isDisposed()) {
                            return;
                        }
                        if (billingResult.getResponseCode() != 0) {
                            completer.onError(new ActivityException(baseGoogleActivity.getString(R.string.message_store_connect_error)));
                        } else {
                            completer.onComplete();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int i;
        // This casts to BillingActivity2, so it only works with that activity.
        final Context context = (BillingActivity2) activity;
        SingleEmitter authCallback = (SingleEmitter) state;
        // When the subscriber has left, the result is dropped and nothing is delivered.
        if (authCallback.isDisposed()) {
            return;
        }
        // Either a non-OK code or OK with a null list is an error. Code 1 (user canceled) gets the
        // cancel message, and every other failure, OK with a null list included, gets the
        // buy-failed text.
        if (billingResult.getResponseCode() != 0 || list == null) {
            i = billingResult.getResponseCode();
            if (i == 1) {
                authCallback.onError(new ActivityException(context.getString(R.string.message_subs_canceled)));
            } else {
                authCallback.onError(new ActivityException(context.getString(R.string.message_buy_failed)));
            }
        } else {
            // The list is passed on unchanged, so an OK result can deliver an empty list.
            authCallback.onSuccess(list);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        final Context context = (Context) activity;
        SingleEmitter authCallback = (SingleEmitter) state;
        if (authCallback.isDisposed()) {
            return;
        }
        // Unlike onPurchasesUpdated, a code of 0 passes the list on even when it is null.
        if (billingResult.getResponseCode() == 0) {
            authCallback.onSuccess(list);
        } else {
            // Every non-OK response, cancellation included, is reported with the restore-item
            // error text.
            authCallback.onError(new ActivityException(context.getString(R.string.message_error_restore_item)));
        }
    }

    @Override
    public T apply(Object input) throws Exception {
        switch (mode) {
            case 3:
                int restoreItemPos;
                BaseGoogleActivity baseGoogleActivity = activity;
                // The state here is a purchase token to look for; restorePurchaseSku is compared
                // with each getPurchaseToken value, and null or empty means take the first
                // purchased entry.
                String restorePurchaseSku = (String) state;
                List<Purchase> purchases = (List<Purchase>) input;
                // -1 means no match, which ends in an empty Completable with nothing processed.
                restoreItemPos = -1;
                if (purchases != null && !purchases.isEmpty()) {
                    // Two parallel lists hold each purchase's state and token at the same index. A
                    // null purchase adds null to both, so indexes stay aligned with purchases.
                    List<Integer> purchaseStates2 = new ArrayList();
                    List<String> purchaseSkus2 = new ArrayList();
                    for (Purchase purchase : purchases) {
                        purchaseStates2.add(purchase == null ? null : purchase.getPurchaseState());
                        purchaseSkus2.add(purchase == null ? null : purchase.getPurchaseToken());
                    }
                    // With no target, the first entry whose state is 1 (PURCHASED) wins; for
                    // example, states [2, 1, 1] give position 1.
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
                        // With a target, the first entry whose token matches and whose state is 1
                        // wins. A matching token in any other state is skipped and the search goes
                        // on.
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
                    return (T) io.reactivex.Completable.complete();
                }
                // Only the chosen purchase is handed to processPurchases, and its list result is
                // dropped so the caller gets a Completable.
                Single<List<Purchase>> observable = baseGoogleActivity.processPurchases(Collections.singletonList(purchases.get(restoreItemPos)));
                return (T) observable.ignoreElement();
            default:
                // The plan path needs a BillingActivity2 with plans loaded; a null plan response
                // throws before any purchase flow starts.
                BillingActivity2 billingActivity = (BillingActivity2) activity;
                if (billingActivity.plansResponse == null) {
                    throw new ActivityException("Plan List is Null");
                }
                // The state is the product id the user picked, and the input is the list of
                // existing purchases.
                String productId2 = (String) state;
                List<Purchase> purchases2 = (List<Purchase>) input;
                Single<List<Purchase>> obs;
                // With no existing purchase, a fresh flow is launched with no old purchase and
                // mode -1.
                if (purchases2 == null || purchases2.size() == 0) {
                    obs = billingActivity.launchPurchaseFlow(billingActivity, productId2, null, -1);
                } else {
                    // With existing purchases only the first one is used, and the flow is launched
                    // with it and mode 1 once the picked product is found among the plans.
                    final Purchase purchase = purchases2.get(0);
                    Long selectedPlanRank = null;
                    for (Plan plan : billingActivity.plansResponse.getPlans()) {
                        final String itemId = (String) purchase.getProducts().get(0);
                        if (itemId.equals(plan.getExtstoreProductId())) {
                            plan.getRank();
                        }
                        if (productId2.equals(plan.getExtstoreProductId())) {
                            selectedPlanRank = plan.getRank();
                        }
                    }
                    // A product id absent from every plan leaves the rank null and aborts; for
                    // example, plans for ids A and B with productId2 C throw here.
                    if (selectedPlanRank == null) {
                        throw new ActivityException("Plan list is invalid.");
                    }
                    obs = billingActivity.launchPurchaseFlow(billingActivity, productId2, purchase, 1);
                }
                return (T) obs;
        }
    }
}
