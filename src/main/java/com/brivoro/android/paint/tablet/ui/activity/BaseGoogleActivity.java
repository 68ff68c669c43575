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

import com.android.billingclient.api.Purchase;
import com.applovin.impl.r8_2;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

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
    public com.android.billingclient.api.d billingClient;
    /**
     * Receives the observer from verifyAndGrantPurchase so that onDestroy can dispose it along
     * with anything else added.
     */
    public final a9.c compositeDisposable = new a9.c(1);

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
    public final void handleBillingResult(com.android.billingclient.api.l billingResult, final DelayedStartRunnable callback) {

        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            runOnUiThread(() -> handleBillingResult(billingResult, callback));
            return;
        }
        isPurchasing = false;

        try {
            // A null result, or one whose field a is not 1, stops here, but the finally block
            // still calls endConnection.
            if (billingResult == null || billingResult.a != 1) {
                return;
            }
            // If the activity is going away, BrivoroPaintApp.flagG is set and counterH reset to 0
            // instead of starting verification.
            if (isFinishing() || isDestroyed()) {
                BrivoroPaintApp.flagG = true;
                BrivoroPaintApp.counterH = 0;
                return;
            }

            String purchaseToken = billingResult.b;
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
     * one-element SKU list feed SkuDetailsQuery, which is joined with that client's connection
     * observable. Next comes a step that receives this activity as BillingActivity2 together with
     * activity, oldPurchase and prorationMode, and EndConnectionAction for the same client comes
     * last.
     */
    public final i9.d launchPurchaseFlow(
        Activity activity,
        String skuId,
        Purchase oldPurchase,
        int prorationMode
    ) {
        com.android.billingclient.api.d lmBillingClient = buildBillingClient(createEmptyConfig());

        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(skuId);

        return
            new i9.d(
                new i9.d(
                    new i9.d(
                        new i9.b(new SkuDetailsQuery(skuList, lmBillingClient), 0),
                        createConnectionObservable(lmBillingClient),
                        0
                    ),
                    new androidx.media3.exoplayer.analytics.t_2((BillingActivity2) this, activity, oldPurchase, prorationMode),
                    3
                ),
                new EndConnectionAction(lmBillingClient, 2),
                1
            );
    }

    /**
     * Re-reads "subs" history and hands it, with purchaseToken, to BillingFunction. runnable
     * reaches RunnableConsumer at the end of the chain, while BillingConsumer and BillingAction
     * instances bound to this activity sit at the stages in between.
     */
    public final void verifyAndGrantPurchase(Runnable runnable, String purchaseToken) {
        u8.r subsSingle = queryPurchaseHistory("subs");
        BillingFunction historyMapper = new BillingFunction(this, purchaseToken, 3);
        u8.q subscribeScheduler = q9.f.b;
        b9.e.a(subscribeScheduler, "scheduler is null");
        BillingConsumer outerCallback = new BillingConsumer(this, 1);
        BillingConsumer innerCallback = new BillingConsumer(this, 2);
        u8.q observeScheduler = v8.b.a();
        BillingAction subscribeAction = new BillingAction(this, 1);
        RunnableConsumer resultConsumer = new RunnableConsumer(runnable, 2);
        BillingConsumer failureConsumer = new BillingConsumer(this, 0);
        BillingAction completeAction = new BillingAction(this, 0);
        g9.b observer = new g9.b(resultConsumer, failureConsumer, completeAction);

        // Builds the observer chain by hand and subscribes it to the history query;
        // anything but a NullPointerException is wrapped into one.
        try {
            // Each observer wraps the one built on the line before it, so the one built last,
            // carrying subscribeScheduler, is the one handed to the history query.
            g9.e subscribeObserver = new g9.e(observer, subscribeAction);
            g9.r observeOnObserver = new g9.r(subscribeObserver, observeScheduler);
            g9.k innerObserver = new g9.k(observeOnObserver, innerCallback);
            g9.k outerObserver = new g9.k(innerObserver, outerCallback);
            g9.r subscribeOnObserver = new g9.r(outerObserver, subscribeScheduler);
            subsSingle.c(new i9.i(subscribeOnObserver, historyMapper));
        } catch (NullPointerException exception) {
            throw exception;
        } catch (Throwable throwable) {
            na.j.G(throwable);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(throwable);
            throw wrapped;
        }

        // Added only after subscribing returns normally; if the try block throws, the observer is
        // never registered for disposal.
        compositeDisposable.a(observer);
    }

    /**
     * The listener and an options object built with 9 are written straight into the builder's
     * fields c and a before building; every query method passes createEmptyConfig as the listener.
     */
    public final com.android.billingclient.api.d buildBillingClient(ActivityCallback listener) {
        t8.c options = new t8.c(9);
        com.android.billingclient.api.b builder = new com.android.billingclient.api.b(this);
        builder.c = listener;
        builder.a = options;
        return builder.a();
    }

    /**
     * A second call does nothing, because the field is nulled even when closing throws.
     */
    public final void endConnection() {
        if (billingClient != null) {
            try {
                billingClient.a();
            } catch (Exception exception) {
                // Do Nothing.
            } finally {
                billingClient = null;
            }
        }
    }

    /**
     * skuType goes unchanged into the history request, and here it is "subs" from
     * verifyAndGrantPurchase. The request and the connection are combined and passed through b
     * with v8.b.a() before EndConnectionAction is attached for the same client.
     */
    public final i9.d queryPurchaseHistory(final String skuType) {
        com.android.billingclient.api.d lmBillingClient = buildBillingClient(createEmptyConfig());
        e9.b connection = createConnectionObservable(lmBillingClient);
        ActivityCallback callback = new ActivityCallback(10);
        callback.target = null;

        i9.k history =
            new i9.d(
                new i9.b(new r8_2(this, callback, lmBillingClient, skuType, 6), 0),
                connection,
                0
            )
            .b(v8.b.a());

        return new i9.d(history, new EndConnectionAction(lmBillingClient, 1), 1);
    }

    /**
     * Has the same shape as launchPurchaseFlow without the purchase step: request, connection,
     * then EndConnectionAction, all on one fresh client, with skuList passed through as given.
     */
    public final i9.d querySkuDetails(final List<String> skuList) {
        com.android.billingclient.api.d lmBillingClient = buildBillingClient(createEmptyConfig());
        ActivityCallback callback = new ActivityCallback(8);
        callback.target = null;

        return
            new i9.d(
                new i9.d(
                    new i9.b(new r8_2(this, callback, skuList, lmBillingClient, 7), 0),
                    createConnectionObservable(lmBillingClient),
                    0
                ),
                new EndConnectionAction(lmBillingClient, 4),
                1
            );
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
     * Maps each purchase through g(5) and returns true when any result is in noAdSkus, storing
     * that same value under pref_buy_no_ad_item. An empty list stores false, which overwrites an
     * earlier true.
     */
    public final boolean updateNoAdPurchaseState(List purchases) {
        boolean buyNoAd = purchases.stream().map(new com.google.android.material.color.utilities.g(5))
            .anyMatch(noAdSkus::contains);
        PreferenceUtil.putBoolean(getApplicationContext(), "pref_buy_no_ad_item", buyNoAd);
        return buyNoAd;
    }

    /**
     * Every call returns a new instance built with 9 and with a null target.
     */
    public static ActivityCallback createEmptyConfig() {
        ActivityCallback config = new ActivityCallback(9);
        config.target = null;
        return config;
    }

    /**
     * Wraps a BillingFunction bound to this activity and the given client; each query method
     * combines it with its own request.
     */
    public final e9.b createConnectionObservable(com.android.billingclient.api.d billingClient) {
        return new e9.b(new BillingFunction(this, billingClient, 0), 1);
    }

    /**
     * Returns null for null or empty input. Each purchase becomes a list of its entries' b values,
     * or null when the purchase, its field b or that field's b is null; a null entry gives a null
     * value. The first list holding a zero wins, so values [[3], null, [null, 0]] give index 2. A
     * list with no zero anywhere returns the first purchase, which may itself be null.
     */
    public static com.android.billingclient.api.o findFirstZeroQuantityPurchase(ArrayList<com.android.billingclient.api.o> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            return null;
        }

        ArrayList<List<Long>> quantities = new ArrayList<>();
        for (com.android.billingclient.api.o purchase : purchases) {
            List<Long> values = null;
            if (purchase != null && purchase.b != null && purchase.b.b != null) {
                values = new ArrayList<>();
                for (Object item : purchase.b.b) {
                    com.android.billingclient.api.n entry = (com.android.billingclient.api.n) item;
                    values.add(entry == null ? null : Long.valueOf(entry.b));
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
