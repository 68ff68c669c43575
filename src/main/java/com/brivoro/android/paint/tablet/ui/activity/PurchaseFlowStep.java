/*
 * Turns the product list from the previous chain step into a Single of purchases by launching the
 * store's billing flow. Nothing runs until the Single is subscribed: then it picks the first
 * product and its offer, adds subscription-replacement params when needed, points the shared
 * PurchasesListener at a new BillingPurchaseHandler, marks the activity as purchasing and
 * launches. The Single fails at once if the launch is refused; otherwise it ends later through
 * that handler.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.brivoro.android.paint.tablet.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Purchase step of BaseGoogleActivity.launchPurchaseFlow: opens the store's purchase flow for the
 * first product found, with the offer that has a free phase if there is one. With oldPurchase the
 * current subscription is replaced using prorationMode. The purchase result arrives through the
 * client's PurchasesListener and is handled by a BillingPurchaseHandler.
 */
public final class PurchaseFlowStep implements Function<List<ProductDetails>, SingleSource<List<Purchase>>> {
    public final BillingActivity2 billingActivity;
    public final Activity activity;
    public final Purchase oldPurchase;
    public final int prorationMode;
    public final BillingClient billingClient;
    public final PurchasesListener purchasesListener;

    public PurchaseFlowStep(BillingActivity2 billingActivity, Activity activity, Purchase oldPurchase, int prorationMode,
                            BillingClient billingClient, PurchasesListener purchasesListener) {
        this.billingActivity = billingActivity;
        this.activity = activity;
        this.oldPurchase = oldPurchase;
        this.prorationMode = prorationMode;
        this.billingClient = billingClient;
        this.purchasesListener = purchasesListener;
    }

    @Override
    public SingleSource<List<Purchase>> apply(List<ProductDetails> productDetailsList) {
        return Single.create(emitter -> {
            // get(0) throws on an empty list, so the upstream step must deliver at least one
            // product.
            ProductDetails productDetails = productDetailsList.get(0);
            ProductDetails.SubscriptionOfferDetails offer =
                    BaseGoogleActivity.findFirstZeroQuantityPurchase(productDetails.getSubscriptionOfferDetails());
            BillingFlowParams.ProductDetailsParams.Builder productParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
            // When no offer is found, no offer token is set on the product params.
            if (offer != null) {
                productParams.setOfferToken(offer.getOfferToken());
            }
            List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
            paramsList.add(productParams.build());
            BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList);
            // A non-null oldPurchase makes this a replacement: its token names the subscription to
            // replace and prorationMode says how the change is applied.
            if (oldPurchase != null) {
                flowParams.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchase.getPurchaseToken())
                        .setReplaceProrationMode(prorationMode)
                        .build());
            }
            // The target must be set before the launch, because results arrive only through the
            // shared listener and are dropped when it has no target. A later flow overwrites this
            // handler.
            purchasesListener.target = new BillingPurchaseHandler(billingActivity, emitter, 1);
            // isPurchasing is raised before the launch and lowered here only when the launch is
            // refused.
            billingActivity.isPurchasing = true;
            BillingResult result = billingClient.launchBillingFlow(activity, flowParams.build());
            // Response code 0 is OK. Any other code means the flow never opened and no listener
            // call will come, so the Single fails now with the buy-failed message.
            if (result.getResponseCode() != 0) {
                billingActivity.isPurchasing = false;
                emitter.onError(new ActivityException(billingActivity.getString(R.string.message_buy_failed)));
            }
        });
    }
}
