/*
 * Drives the subscription billing flow of BillingActivity2 as RxJava steps: server requests for
 * the receipt precheck and the plan list, the purchase and plan chain steps in apply, and the
 * handlers for results and errors in accept. Every step reads and writes the activity's cached
 * profile, statusDetail, plansResponse and skuDetails, so later steps depend on what earlier ones
 * stored. In apply, action 3 chains the plan list request, action 5 or 8 caches the plans and
 * queries their products, and action 4, 12 or the default path picks purchases to send as
 * receipts. The action code given by the caller must match the interface role the instance is used
 * in.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.MdbnRequest;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.request.CloudSubscrPlansGoogleListRequest;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.request.CloudSubscrPlansGoogleListRequestBody;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.response.CloudSubscrPlansGoogleListResponse;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.response.CloudSubscrPlansGoogleListResponseBody;
import com.brivoro.extstore.api.json.receipts.google.put.response.ReceiptsGooglePutResponseBody;
import com.brivoro.extstore.api.json.receipts.precheck.request.ReceiptsPrecheckRequest;
import com.brivoro.extstore.api.json.receipts.precheck.request.ReceiptsPrecheckRequestBody;
import com.brivoro.extstore.api.json.receipts.precheck.response.ReceiptsPrecheckResponse;
import com.brivoro.extstore.api.json.receipts.precheck.response.ReceiptsPrecheckResponseBody;
import com.brivoro.extstore.api.json.resources.Plan;
import com.brivoro.extstore.api.json.status.detail.response.StatusDetailResponseBody;

import com.android.billingclient.api.BillingClient;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Serves several callback roles for BillingActivity2 at once. The action code picks the branch
 * that runs in subscribe, accept or apply, so each instance only makes sense for the codes its caller
 * passes.
 */
public final class BrushItem<T> implements SingleOnSubscribe<Object>, Consumer<Object>, Function<Object, T> {
    /**
     * Picks the branch in subscribe, accept and apply; codes with no branch take each method's
     * default path.
     */
    public final int action;
    /**
     * Shared state holder: branches set and clear its cached responses and drive its UI.
     */
    public final BillingActivity2 activity;

    public BrushItem(BillingActivity2 billingActivity2, int action) {
        this.action = action;
        this.activity = billingActivity2;
    }

    @Override
    public void subscribe(SingleEmitter<Object> authCallback) throws JsonProcessingException {
        BillingActivity2 billingActivity2 = this.activity;
        switch (action) {
            case 0: {
                HashSet hashSet = BaseGoogleActivity.noAdSkus;
                // The request is built before the disposal check, so a subscriber that has already
                // gone away never causes a network call.
                MdbnRequest mdbnRequest = new MdbnRequest(ReceiptsPrecheckResponse.class, billingActivity2, new RequestResultCallback(authCallback, 1));
                if (authCallback.isDisposed()) {
                    return;
                }
                ReceiptsPrecheckRequest receiptsPrecheckRequest = new ReceiptsPrecheckRequest();
                ReceiptsPrecheckRequestBody receiptsPrecheckRequestBody = new ReceiptsPrecheckRequestBody();
                // Asks the server to take dynamic trials into account in the precheck.
                receiptsPrecheckRequestBody.setDynamicTrialSupported(Boolean.TRUE);
                receiptsPrecheckRequest.setBody(receiptsPrecheckRequestBody);
                // The body is serialized with Jackson; a JsonProcessingException leaves subscribe,
                // and Single.create reports it to the subscriber as an error.
                mdbnRequest.run("/extstore-api/v1/receipts/_precheck/", new ObjectMapper().writeValueAsString(receiptsPrecheckRequest));
                break;
            }
            // Runs for every action other than 0, including the 10 created in apply case 3.
            default: {
                int requestCode = BillingActivity2.INITIAL_CODE;
                billingActivity2.getClass();
                MdbnRequest mdbnRequest2 = new MdbnRequest(CloudSubscrPlansGoogleListResponse.class, billingActivity2, new RequestResultCallback(authCallback, 2));
                if (authCallback.isDisposed()) {
                    return;
                }
                CloudSubscrPlansGoogleListRequest cloudSubscrPlansGoogleListRequest = new CloudSubscrPlansGoogleListRequest();
                cloudSubscrPlansGoogleListRequest.setBody(new CloudSubscrPlansGoogleListRequestBody());
                // The request body is empty; the path alone selects the Google plan list.
                mdbnRequest2.run("/extstore-api/v1/cloud_subscription_plans/google/", new ObjectMapper().writeValueAsString(cloudSubscrPlansGoogleListRequest));
                break;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        BillingActivity2 billingActivity2 = this.activity;
        switch (action) {
            case 1: {
                Throwable error = (Throwable) obj;
                // A failed plan or product load clears both caches so no stale plan data is left
                // behind.
                billingActivity2.skuDetails = null;
                billingActivity2.plansResponse = null;
                // The error UI is posted to the main looper, so it runs on the main thread
                // whatever thread delivered the error.
                new Handler(Looper.getMainLooper()).post(new BillingErrorRunnable(billingActivity2, error, 1));
                break;
            }
            case 6:
                // Stores the product details from the billing query.
                billingActivity2.skuDetails = (List) obj;
                break;
            case 7: {
                Throwable error2 = (Throwable) obj;
                // This failure clears all four caches, profile and status included, and reports
                // with code 0 instead of 1.
                billingActivity2.profile = null;
                billingActivity2.statusDetail = null;
                billingActivity2.skuDetails = null;
                billingActivity2.plansResponse = null;
                new Handler(Looper.getMainLooper()).post(new BillingErrorRunnable(billingActivity2, error2, 0));
                break;
            }
            case 9:
                billingActivity2.skuDetails = (List) obj;
                break;
            // After the receipt is stored, a user who is not logged in is sent to
            // BillingAfterLoginActivity with the quota of the purchased plan. This needs
            // plansResponse to be set already.
            case 14: {
                ReceiptsGooglePutResponseBody receiptsGooglePutResponseBody = (ReceiptsGooglePutResponseBody) obj;
                int requestCode = BillingActivity2.INITIAL_CODE;
                if (!ApiRequestFactory.isLoggedIn(billingActivity2.getApplicationContext())) {
                    Long storageQuota = 0L;
                    // Each plan is checked; if several match, the last wins, and if none match the
                    // quota stays 0 and is formatted as such.
                    Iterator it = billingActivity2.plansResponse.getPlans().iterator();
                    while (it.hasNext()) {
                        Plan plan = (Plan) it.next();
                        if (receiptsGooglePutResponseBody.getSubscriptionProduct().getExtstoreProductId().equals(plan.getExtstoreProductId())) {
                            storageQuota = plan.getStorageQuota();
                        }
                    }
                    Intent intent = new Intent(billingActivity2, BillingAfterLoginActivity.class);
                    intent.putExtra("StorageQuota", AppUtils.formatFileSize(storageQuota));
                    // Request code 1152 lets the activity recognize the result coming back from
                    // the login screen.
                    billingActivity2.startActivityForResult(intent, 1152);
                }
                // Called whether or not the login screen was started, so the screen state is
                // reloaded after a receipt is stored.
                billingActivity2.onResume();
                break;
            }
            default: {
                // Error handler for any action without its own branch.
                Throwable error3 = (Throwable) obj;
                int requestCode = BillingActivity2.INITIAL_CODE;
                // A dialog on a finishing or destroyed activity would fail, so in that case the
                // error is dropped and onResume is not called.
                if (!billingActivity2.isFinishing() && !billingActivity2.isDestroyed()) {
                    new AlertDialog.Builder(billingActivity2).setMessage(error3.getMessage()).setPositiveButton(billingActivity2.getApplicationContext().getResources().getString(R.string.ok), null).setCancelable(false).show();
                    billingActivity2.onResume();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public T apply(Object obj) {
        BillingActivity2 billingActivity2 = this.activity;
        switch (action) {
            // Stores the profile, then hands the next step on as the plan status request.
            case 2:
                // The profile is cached before the next request starts, so later steps can read
                // it.
                billingActivity2.profile = (ProfileResponseBody) obj;
                BaseActivityInsetsListener baseActivityInsetsListener = new BaseActivityInsetsListener(billingActivity2, 1);
                return (T) Single.create(baseActivityInsetsListener);
            case 3:
                billingActivity2.statusDetail = (StatusDetailResponseBody) obj;
                // Action 10 has no branch here or in accept, so in subscribe it takes the non-zero
                // path, which is the plan list request.
                BrushItem<Object> brushItem = new BrushItem<>(billingActivity2, 10);
                return (T) Single.create(brushItem);
            case 4: {
                // Expects a non-empty purchase list; the first purchase is the choice whenever no
                // plans are cached or no purchase matches a plan.
                List list = (List) obj;
                int requestCode = BillingActivity2.INITIAL_CODE;
                billingActivity2.getClass();
                Purchase purchase = (Purchase) list.get(0);
                if (billingActivity2.plansResponse != null) {
                    // Pick the purchase whose plan has the highest rank
                    Long maxRank = 0L;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase2 = (Purchase) it.next();
                        Iterator it2 = billingActivity2.plansResponse.getPlans().iterator();
                        while (it2.hasNext()) {
                            Plan plan = (Plan) it2.next();
                            // The >= lets a later purchase with an equal rank replace an earlier
                            // one, and a rank of 0 still matches the start value. Example: A rank
                            // 2, B rank 5, C rank 5 picks C.
                            if (plan.getExtstoreProductId().equals(purchase2.getProducts().get(0)) && plan.getRank().compareTo(maxRank) >= 0) {
                                maxRank = plan.getRank();
                                purchase = purchase2;
                            }
                        }
                    }
                }
                // Only the single chosen purchase is processed, unlike action 12, which processes them all.
                ArrayList<Purchase> arrayList = new ArrayList<>();
                arrayList.add(purchase);
                // Converted to an Observable for the chain that consumes this step.
                return (T) billingActivity2.processPurchases(arrayList).toObservable();
            }
            // Caches the plans and collects their product ids in plan order. It then connects a
            // new billing client and queries those subscriptions on it, and the connection is ended
            // on the same client when the query is done (EndConnectionAction).
            case 5: {
                CloudSubscrPlansGoogleListResponseBody cloudSubscrPlansGoogleListResponseBody = (CloudSubscrPlansGoogleListResponseBody) obj;
                billingActivity2.plansResponse = cloudSubscrPlansGoogleListResponseBody;
                ArrayList<String> arrayList2 = new ArrayList<>();
                // Product ids keep the plan order, so the query asks for exactly the cached plans.
                for (int i = 0; i < cloudSubscrPlansGoogleListResponseBody.getPlans().size(); i++) {
                    arrayList2.add(cloudSubscrPlansGoogleListResponseBody.getPlans().get(i).getExtstoreProductId());
                }
                arrayList2.toString();
                BillingClient billingClient = billingActivity2.buildBillingClient(BaseGoogleActivity.createEmptyConfig());
                Completable connectTask = billingActivity2.createConnectionObservable(billingClient);
                SkuDetailsQuery subscriptionProductQuery = new SkuDetailsQuery(arrayList2, billingClient);
                Single adRequestFunction = Single.create(subscriptionProductQuery);
                // The product query is not subscribed until the connection completes; if the
                // connection fails the query never runs and the error goes downstream.
                Single chain = adRequestFunction.delaySubscription(connectTask);
                EndConnectionAction brushStore = new EndConnectionAction(billingClient, 4);
                // doFinally ends the connection on success, error or disposal alike.
                return (T) chain.doFinally(brushStore);
            }
            case 8: {
                // Same chain as action 5: cache the plans, then query their products on a new
                // client.
                CloudSubscrPlansGoogleListResponseBody cloudSubscrPlansGoogleListResponseBody2 = (CloudSubscrPlansGoogleListResponseBody) obj;
                billingActivity2.plansResponse = cloudSubscrPlansGoogleListResponseBody2;
                ArrayList<String> arrayList3 = new ArrayList<>();
                for (int i = 0; i < cloudSubscrPlansGoogleListResponseBody2.getPlans().size(); i++) {
                    arrayList3.add(cloudSubscrPlansGoogleListResponseBody2.getPlans().get(i).getExtstoreProductId());
                }
                arrayList3.toString();
                BillingClient billingClient = billingActivity2.buildBillingClient(BaseGoogleActivity.createEmptyConfig());
                Completable connectTask = billingActivity2.createConnectionObservable(billingClient);
                SkuDetailsQuery subscriptionProductQuery2 = new SkuDetailsQuery(arrayList3, billingClient);
                Single adRequestFunction2 = Single.create(subscriptionProductQuery2);
                Single chain2 = adRequestFunction2.delaySubscription(connectTask);
                EndConnectionAction brushStore2 = new EndConnectionAction(billingClient, 4);
                return (T) chain2.doFinally(brushStore2);
            }
            case 11: {
                // The precheck body is not read; its success only moves on to the subscription
                // purchase history.
                ReceiptsPrecheckResponseBody receiptsPrecheckResponseBody = (ReceiptsPrecheckResponseBody) obj;
                int requestCode = BillingActivity2.INITIAL_CODE;
                return (T) billingActivity2.queryPurchaseHistory("subs");
            }
            case 12: {
                List list2 = (List) obj;
                int requestCode = BillingActivity2.INITIAL_CODE;
                // Unlike action 4, every purchase in the list goes to processPurchases.
                return (T) billingActivity2.processPurchases(list2);
            }
            default: {
                // Any other action sends the first purchase of the list to the server as a
                // receipt.
                List list3 = (List) obj;
                int requestCode = BillingActivity2.INITIAL_CODE;
                billingActivity2.getClass();
                Purchase purchase3 = (Purchase) list3.get(0);
                String str = purchase3.getPurchaseToken();
                // The receipt carries the purchase token, the purchase's original JSON and its
                // signature.
                ReceiptPutCallback receiptPutCallback = new ReceiptPutCallback(billingActivity2, str, purchase3.getOriginalJson(), true, true, purchase3.getSignature());
                return (T) Single.create(receiptPutCallback);
            }
        }
    }
}
