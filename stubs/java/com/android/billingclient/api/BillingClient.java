// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): BillingClient.
// It answers as for a user who has bought nothing: no purchases; product details are listed for exactly the ids asked for; a purchase flow opens and ends with
// USER_CANCELED; in-app messages need no action. Listeners are called on the main looper, as the
// library does. Only test code may give the account purchases (testPurchases, package-visible).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Imitates the Play billing client with no store behind it, so nothing here reaches the Play Store
 * and every answer is made up locally from testPurchases and the ids the caller passes in.
 */
public class BillingClient {

    /** Purchases owned by the account. Empty in the app; only tests add to it. */
    static final List<Purchase> testPurchases = new ArrayList<>();

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;
    private boolean closed;

    BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored here, whereas the library uses it to bind to the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike the library, build() does not require enablePendingPurchases() to have been
         * called.
         */
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (ready) {
            listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
            return;
        }
        // Setup always succeeds here and onBillingServiceDisconnected is never called, unlike the
        // library, which can report setup failures and later disconnections.
        mainHandler.post(() -> {
            closed = false;
            ready = true;
            listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
        closed = true;
    }

    private BillingResult notReady() {
        return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    private static List<Purchase> ownedOfType(String type) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : testPurchases) {
            if (type.equals(purchase.getType())) {
                owned.add(purchase);
            }
        }
        return owned;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        final boolean isReady = ready;
        mainHandler.post(() -> {
            if (!isReady) {
                listener.onQueryPurchasesResponse(notReady(), new ArrayList<>());
            } else {
                listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), ownedOfType(skuType));
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        final boolean isReady = ready;
        mainHandler.post(() -> {
            if (!isReady) {
                listener.onProductDetailsResponse(notReady(), new ArrayList<>());
                return;
            }
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                details.add(new ProductDetails(product.getProductId(), product.getProductType()));
            }
            listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), details);
        });
    }

    /**
     * Opens the purchase flow. The user leaves it without buying: PurchasesUpdatedListener gets
     * USER_CANCELED and no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return notReady();
        }
        // The activity and params are ignored and no purchase screen appears, unlike the library,
        // which shows the Play purchase dialog.
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                BillingResult.of(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    /** No subscription needs the user's attention, so no message is shown. */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        if (!ready) {
            return notReady();
        }
        mainHandler.post(() -> listener.onInAppMessageResponse(
                new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null)));
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        final boolean isReady = ready;
        // Unlike the library, nothing is marked acknowledged; the answer depends only on whether
        // the token is found in testPurchases.
        mainHandler.post(() -> {
            if (!isReady) {
                listener.onAcknowledgePurchaseResponse(notReady());
                return;
            }
            for (Purchase purchase : testPurchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK, ""));
                    return;
                }
            }
            listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned."));
        });
    }
}
