/*
 * Wraps callback-style billing client calls so that each mode yields one Single result: the list,
 * or an ActivityException built from a localized message. Purchases are acknowledged strictly one
 * at a time through acknowledgeNext's recursion, and the callbacks here check whether the
 * subscriber has disposed before emitting. The client is expected to be connected already; nothing
 * here connects it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.brivoro.android.paint.tablet.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * One request on a connected billing client, as the source of a Single. The mode picks it: 5
 * acknowledges the purchases in query and emits them, 6 emits the purchases of the product type
 * in query ("inapp" or "subs"), 7 emits the subscription product details of the ids in query.
 */
public final class BillingQueryTask<T> implements SingleOnSubscribe<T> {
    public final BaseGoogleActivity activity;
    public final BillingClient billingClient;
    /**
     * The type of query depends on the mode: a List of Purchase for 5, a product type String for
     * 6, and a List of String ids otherwise. A wrong type throws inside subscribe, and
     * Single.create turns that into an error.
     */
    public final Object query;
    public final int mode;

    public BillingQueryTask(BaseGoogleActivity activity, BillingClient billingClient, Object query, int mode) {
        this.activity = activity;
        this.billingClient = billingClient;
        this.query = query;
        this.mode = mode;
    }

    @Override
    public void subscribe(final SingleEmitter<T> emitter) {
        switch (mode) {
            case 5: {
                final List<Purchase> purchases = (List<Purchase>) query;
                // Only purchases that are PURCHASED and not yet acknowledged are sent, but all of
                // them are emitted. For example, three purchases with one unacknowledged give one
                // acknowledge call, then all three are emitted.
                final List<Purchase> pending = new ArrayList<>();
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                        pending.add(purchase);
                    }
                }
                acknowledgeNext(emitter, purchases, pending, 0);
                break;
            }
            case 6:
                billingClient.queryPurchasesAsync((String) query, new BillingPurchaseHandler(activity, emitter, mode));
                break;
            // Every mode other than 5 and 6 lands here, so the ids are always queried as
            // subscriptions.
            default: {
                List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                for (String productId : (List<String>) query) {
                    products.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());
                }
                // An empty id list asks the store nothing and gives an empty list.
                if (products.isEmpty()) {
                    emitter.onSuccess((T) new ArrayList<>());
                    return;
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
                billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // Response code 0 is the OK code; any other code becomes an error with the
                    // store-connect message, and the store's own code is not passed on.
                    if (billingResult.getResponseCode() == 0) {
                        emitter.onSuccess((T) productDetailsList);
                    } else {
                        emitter.onError(new ActivityException(activity.getString(R.string.message_store_connect_error)));
                    }
                });
                break;
            }
        }
    }

    /** Acknowledges pending one after another; the whole list is emitted after the last one. */
    private void acknowledgeNext(final SingleEmitter<T> emitter, final List<Purchase> purchases, final List<Purchase> pending, final int index) {
        // Checked at each step, so a disposed Single stops the chain before the next acknowledge
        // call.
        if (emitter.isDisposed()) {
            return;
        }
        // Once nothing is left to acknowledge, including when pending was empty from the start,
        // the full original list is emitted.
        if (index >= pending.size()) {
            emitter.onSuccess((T) purchases);
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(pending.get(index).getPurchaseToken())
                .build();
        // The next acknowledge starts only from this callback, so calls never overlap. The first
        // failure ends the chain, and purchases acknowledged before it stay acknowledged.
        billingClient.acknowledgePurchase(params, billingResult -> {
            if (billingResult.getResponseCode() == 0) {
                acknowledgeNext(emitter, purchases, pending, index + 1);
            } else if (!emitter.isDisposed()) {
                emitter.onError(new ActivityException(activity.getString(R.string.message_buy_failed)));
            }
        });
    }
}
