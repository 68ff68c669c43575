/*
 * Wraps Google Play Billing work for activities. Each query method builds its own billing client
 * and returns a chain made of a request, that client's connection observable and an
 * EndConnectionAction for the same client. handleBillingResult takes a purchase outcome on the
 * main thread and, guarded by isSubscribing, starts verifyAndGrantPurchase, which re-reads
 * subscription history through queryPurchaseHistory. The shared billingClient field is separate
 * from those per-query clients; endConnection releases it after every handled result and on
 * destroy. The remaining helpers store whether any purchase matches noAdSkus and pick the purchase
 * whose entries hold a zero value.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import org.apache.commons.lang.StringUtils;

/**
 * Base activity providing Google Play billing helpers.
 */
public class BaseGoogleActivity extends BaseActivity {

    /**
     * Membership set read by updateNoAdPurchaseState, where one matching mapped value among all
     * purchases is enough to store true.
     */
    public static final HashSet<String> noAdSkus = new HashSet<>(Arrays.asList("mdp_item_001", "creative_pack", "filter_pack"));

    /**
     * Closed and cleared by endConnection; the query methods here don't assign it, since each
     * builds its own local client.
     */
    public BillingClient billingClient;
    /**
     * Receives the observer from verifyAndGrantPurchase so that onDestroy can dispose it along
     * with anything else added.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Cleared whenever handleBillingResult runs on the main thread; onDestroy reads it to decide
     * whether to set the app-wide flags during a configuration change.
     */
    public boolean isPurchasing = false;
    // isSubscribing helps to skip remaining commands
    public boolean isSubscribing = false;

    /**
     * When called off the main thread it re-posts itself to the UI thread and returns before the
     * try, so on that pass nothing is closed; endConnection runs only on the re-posted call.
     */
    public final void handleBillingResult(InAppMessageResult billingResult, final Runnable callback) {

        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            runOnUiThread(() -> handleBillingResult(billingResult, callback));
            return;
        }
        isPurchasing = false;

        try {
            // A null result, or one whose response code is not SUBSCRIPTION_STATUS_UPDATED (1),
            // stops here, but the finally block still calls endConnection.
            if (billingResult == null || billingResult.getResponseCode() != 1) {
                return;
            }
            // If the activity is going away, BrivoroPaintApp.flagG is set and counterH reset to 0
            // instead of starting verification.
            if (isFinishing() || isDestroyed()) {
                BrivoroPaintApp.flagG = true;
                BrivoroPaintApp.counterH = 0;
                return;
            }

            String purchaseToken = billingResult.getPurchaseToken();
            if (!StringUtils.isEmpty(purchaseToken)) {
                purchaseToken.length();
            }

            // isSubscribing stays true after a successful start, so later results skip
            // verification; within this method only a thrown exception resets it.
            if (!isSubscribing) {
                isSubscribing = true;
                try {
                    verifyAndGrantPurchase(callback, purchaseToken);
                } catch (Exception exception) {
                    isSubscribing = false;
                    // The flags change only when flagG was still false, so an existing counterH is
                    // left untouched.
                    if (!BrivoroPaintApp.flagG) {
                        BrivoroPaintApp.flagG = true;
                        BrivoroPaintApp.counterH = 0;
                    }
                }
            }
        } catch (Exception exception) {
            // Errors are swallowed; the connection is still closed below.
        } finally {
            endConnection();
        }
    }

    /**
     * Builds the chain for buying skuId without subscribing to it. A fresh client and a
     * one-element SKU list feed SkuDetailsQuery, which waits for that client's connection
     * observable. Next comes a step that receives this activity as BillingActivity2 together with
     * activity, oldPurchase and prorationMode, and EndConnectionAction for the same client comes
     * last. The purchase result reaches the step through the client's purchases listener.
     */
    public final Single<List<Purchase>> launchPurchaseFlow(
        Activity activity,
        String skuId,
        Purchase oldPurchase,
        int prorationMode
    ) {
        PurchasesListener purchasesListener = createEmptyConfig();
        BillingClient lmBillingClient = buildBillingClient(purchasesListener);

        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(skuId);

        return
            Single.create(new SkuDetailsQuery(skuList, lmBillingClient))
                .delaySubscription(createConnectionObservable(lmBillingClient))
                .flatMap(new PurchaseFlowStep((BillingActivity2) this, activity, oldPurchase, prorationMode, lmBillingClient, purchasesListener))
                .doFinally(new EndConnectionAction(lmBillingClient, 2));
    }

    /**
     * Re-reads "subs" history and hands it, with purchaseToken, to BillingPurchaseHandler. runnable
     * reaches RunnableConsumer at the end of the chain, while BillingConsumer and BillingAction
     * instances bound to this activity sit at the stages in between.
     */
    public final void verifyAndGrantPurchase(Runnable runnable, String purchaseToken) {
        Single<List<Purchase>> subsSingle = queryPurchaseHistory("subs");
        BillingPurchaseHandler historyMapper = new BillingPurchaseHandler(this, purchaseToken, 3);
        io.reactivex.Scheduler subscribeScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        BillingConsumer outerCallback = new BillingConsumer(this, 1);
        BillingConsumer innerCallback = new BillingConsumer(this, 2);
        io.reactivex.Scheduler observeScheduler = AndroidSchedulers.mainThread();
        BillingAction subscribeAction = new BillingAction(this, 1);
        RunnableConsumer resultConsumer = new RunnableConsumer(runnable);
        BillingConsumer failureConsumer = new BillingConsumer(this, 0);
        BillingAction completeAction = new BillingAction(this, 0);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(failureConsumer, completeAction);

        // Builds the chain and subscribes it to the history query; anything but a
        // NullPointerException is wrapped into one.
        try {
            // The history is mapped to the verification Completable, which runs on
            // subscribeScheduler, reports on the main thread, and ends with resultConsumer.
            subsSingle
                .flatMapCompletable(historyMapper)
                .subscribeOn(subscribeScheduler)
                .doOnSubscribe(outerCallback)
                .doOnError(innerCallback)
                .observeOn(observeScheduler)
                .doFinally(subscribeAction)
                .doOnComplete(resultConsumer)
                .subscribe(observer);
        } catch (NullPointerException exception) {
            throw exception;
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(throwable);
            throw wrapped;
        }

        // Added only after subscribing returns normally; if the try block throws, the observer is
        // never registered for disposal.
        compositeDisposable.add(observer);
    }

    /**
     * The listener is set on the builder, with pending purchases enabled, before building; every
     * query method passes createEmptyConfig as the listener.
     */
    public final BillingClient buildBillingClient(PurchasesListener listener) {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(listener);
        builder.enablePendingPurchases();
        return builder.build();
    }

    /**
     * A second call does nothing, because the field is nulled even when closing throws.
     */
    public final void endConnection() {
        if (billingClient != null) {
            try {
                billingClient.endConnection();
            } catch (Exception exception) {
                // Do Nothing.
            } finally {
                billingClient = null;
            }
        }
    }

    /**
     * skuType goes unchanged into the history request, and here it is "subs" from
     * verifyAndGrantPurchase. The request waits for the connection and is observed on the main
     * thread before EndConnectionAction is attached for the same client.
     */
    public final Single<List<Purchase>> queryPurchaseHistory(final String skuType) {
        BillingClient lmBillingClient = buildBillingClient(createEmptyConfig());
        Completable connection = createConnectionObservable(lmBillingClient);

        Single<List<Purchase>> history =
            Single.create(new BillingQueryTask<List<Purchase>>(this, lmBillingClient, skuType, 6))
                .delaySubscription(connection)
                .observeOn(AndroidSchedulers.mainThread());

        return history.doFinally(new EndConnectionAction(lmBillingClient, 1));
    }

    /**
     * Has the same shape as launchPurchaseFlow without the purchase step: request, connection,
     * then EndConnectionAction, all on one fresh client, with skuList passed through as given.
     */
    public final Single<List<ProductDetails>> querySkuDetails(final List<String> skuList) {
        BillingClient lmBillingClient = buildBillingClient(createEmptyConfig());

        return
            Single.create(new BillingQueryTask<List<ProductDetails>>(this, lmBillingClient, skuList, 7))
                .delaySubscription(createConnectionObservable(lmBillingClient))
                .doFinally(new EndConnectionAction(lmBillingClient, 4));
    }

    /**
     * Acknowledges every purchase in the list that is not acknowledged yet, on one fresh client
     * that waits for its connection, and passes the same list on.
     */
    public final Single<List<Purchase>> processPurchases(final List<Purchase> purchases) {
        BillingClient lmBillingClient = buildBillingClient(createEmptyConfig());

        return
            Single.create(new BillingQueryTask<List<Purchase>>(this, lmBillingClient, purchases, 5))
                .delaySubscription(createConnectionObservable(lmBillingClient))
                .doFinally(new EndConnectionAction(lmBillingClient, 3));
    }

    @Override
    public void onDestroy() {
        // Only a configuration change while isPurchasing is true sets flagG and resets counterH; a
        // plain finish leaves both alone.
        if (isPurchasing && isChangingConfigurations()) {
            BrivoroPaintApp.flagG = true;
            BrivoroPaintApp.counterH = 0;
        }

        // Runs before super.onDestroy so that the verification observer and the field client are
        // released first.
        compositeDisposable.dispose();
        endConnection();

        super.onDestroy();
    }

    /**
     * Maps each purchase to its first product id and returns true when any result is in
     * noAdSkus, storing that same value under pref_buy_no_ad_item. An empty list stores false,
     * which overwrites an earlier true.
     */
    public final boolean updateNoAdPurchaseState(List<Purchase> purchases) {
        boolean buyNoAd = purchases.stream().map(purchase -> purchase.getProducts().get(0))
            .anyMatch(noAdSkus::contains);
        PreferenceUtil.putBoolean(getApplicationContext(), "pref_buy_no_ad_item", buyNoAd);
        return buyNoAd;
    }

    /**
     * Every call returns a new purchases listener with a null target.
     */
    public static PurchasesListener createEmptyConfig() {
        PurchasesListener config = new PurchasesListener();
        config.target = null;
        return config;
    }

    /**
     * Wraps a BillingPurchaseHandler bound to this activity and the given client, which connects
     * it; each query method combines it with its own request.
     */
    public final Completable createConnectionObservable(BillingClient billingClient) {
        return Completable.create(new BillingPurchaseHandler(this, billingClient, 0));
    }

    /**
     * Returns null for null or empty input. Each offer becomes a list of its pricing phases'
     * prices in micros, or null when the offer, its pricing phases or their list is null; a null
     * phase gives a null value. The first list holding a zero (a free phase) wins, so values
     * [[3], null, [null, 0]] give index 2. A list with no zero anywhere returns the first offer,
     * which may itself be null.
     */
    public static ProductDetails.SubscriptionOfferDetails findFirstZeroQuantityPurchase(List<ProductDetails.SubscriptionOfferDetails> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            return null;
        }

        ArrayList<List<Long>> quantities = new ArrayList<>();
        for (ProductDetails.SubscriptionOfferDetails purchase : purchases) {
            List<Long> values = null;
            if (purchase != null && purchase.getPricingPhases() != null && purchase.getPricingPhases().getPricingPhaseList() != null) {
                values = new ArrayList<>();
                for (Object item : purchase.getPricingPhases().getPricingPhaseList()) {
                    ProductDetails.PricingPhase entry = (ProductDetails.PricingPhase) item;
                    values.add(entry == null ? null : Long.valueOf(entry.getPriceAmountMicros()));
                }
            }
            quantities.add(values);
        }

        // Falls back to the first entry when none has a zero value
        int index = 0;
        if (quantities.isEmpty()) {
            index = -1;
        } else {
            for (int i = 0; i < quantities.size(); i++) {
                List<Long> quantity = quantities.get(i);
                if (quantity != null && quantity.stream()
                        .anyMatch(q -> q != null && q.longValue() == 0L)) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            return purchases.get(index);
        }

        return null;
    }
}
