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

import completable.ConnectTask;
import functions.ResultConsumer;
import functions.ValueFunction;
import single.AdRequestFunction;
import single.AuthCallback;
import single.SourceChain;
import source.AuthSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Serves several callback roles for BillingActivity2 at once. The action code picks the branch
 * that runs in onAuth, accept or apply, so each instance only makes sense for the codes its caller
 * passes.
 */
public final class BrushItem implements AuthSource, ResultConsumer, ValueFunction {
    public final int action;
    public final BillingActivity2 activity;

    public BrushItem(BillingActivity2 billingActivity2, int action) {
        this.action = action;
        this.activity = billingActivity2;
    }

    @Override
    public void onAuth(AuthCallback authCallback) throws JsonProcessingException {
        BillingActivity2 billingActivity2 = this.activity;
        switch (action) {
            case 0: {
                HashSet hashSet = BaseGoogleActivity.productIds;
                MdbnRequest mdbnRequest = new MdbnRequest(ReceiptsPrecheckResponse.class, billingActivity2, new RequestResultCallback(authCallback, 1));
                // The request object exists already, but nothing is sent once the subscriber has
                // disposed.
                if (authCallback.isDisposed()) {
                    return;
                }
                ReceiptsPrecheckRequest receiptsPrecheckRequest = new ReceiptsPrecheckRequest();
                ReceiptsPrecheckRequestBody receiptsPrecheckRequestBody = new ReceiptsPrecheckRequestBody();
                // The precheck body always carries the dynamic trial flag set to true.
                receiptsPrecheckRequestBody.setDynamicTrialSupported(Boolean.TRUE);
                receiptsPrecheckRequest.setBody(receiptsPrecheckRequestBody);
                mdbnRequest.run("/extstore-api/v1/receipts/_precheck/", new ObjectMapper().writeValueAsString(receiptsPrecheckRequest));
                break;
            }
            default: {
                int requestCode = BillingActivity2.REQUEST_CODE;
                billingActivity2.getClass();
                MdbnRequest mdbnRequest2 = new MdbnRequest(CloudSubscrPlansGoogleListResponse.class, billingActivity2, new RequestResultCallback(authCallback, 2));
                if (authCallback.isDisposed()) {
                    return;
                }
                CloudSubscrPlansGoogleListRequest cloudSubscrPlansGoogleListRequest = new CloudSubscrPlansGoogleListRequest();
                // The plan list request is sent with an empty body.
                cloudSubscrPlansGoogleListRequest.setBody(new CloudSubscrPlansGoogleListRequestBody());
                mdbnRequest2.run("/extstore-api/v1/cloud_subscription_plans/google/", new ObjectMapper().writeValueAsString(cloudSubscrPlansGoogleListRequest));
                break;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        BillingActivity2 billingActivity2 = this.activity;
        switch (action) {
            // On this failure the cached products and plans are dropped, so later steps cannot act
            // on stale lists. The error handling is posted to the main looper because views may
            // only be touched there.
            case 1: {
                Throwable error = (Throwable) obj;
                billingActivity2.productDetailsList = null;
                billingActivity2.subscriptionPlans = null;
                new Handler(Looper.getMainLooper()).post(new BillingErrorRunnable(billingActivity2, error, 1));
                break;
            }
            case 6:
                billingActivity2.productDetailsList = (List) obj;
                break;
            // This failure path also clears the profile and status detail, and it reports the
            // error with mode 0 rather than 1.
            case 7: {
                Throwable error2 = (Throwable) obj;
                billingActivity2.profile = null;
                billingActivity2.statusDetail = null;
                billingActivity2.productDetailsList = null;
                billingActivity2.subscriptionPlans = null;
                new Handler(Looper.getMainLooper()).post(new BillingErrorRunnable(billingActivity2, error2, 0));
                break;
            }
            case 9:
                billingActivity2.productDetailsList = (List) obj;
                break;
            // After the receipt is stored, a user who is not logged in is sent to
            // BillingAfterLoginActivity with the quota of the purchased plan. This needs
            // subscriptionPlans to be set already.
            case 14: {
                ReceiptsGooglePutResponseBody receiptsGooglePutResponseBody = (ReceiptsGooglePutResponseBody) obj;
                int requestCode = BillingActivity2.REQUEST_CODE;
                if (!ApiRequestFactory.isLoggedIn(billingActivity2.getApplicationContext())) {
                    Long storageQuota = 0L;
                    Iterator it = billingActivity2.subscriptionPlans.getPlans().iterator();
                    while (it.hasNext()) {
                        Plan plan = (Plan) it.next();
                        // When no plan matches, the quota stays 0. When several plans match, the
                        // last one wins.
                        if (receiptsGooglePutResponseBody.getSubscriptionProduct().getExtstoreProductId().equals(plan.getExtstoreProductId())) {
                            storageQuota = plan.getStorageQuota();
                        }
                    }
                    Intent intent = new Intent(billingActivity2, BillingAfterLoginActivity.class);
                    intent.putExtra("StorageQuota", AppUtils.formatFileSize(storageQuota));
                    billingActivity2.startActivityForResult(intent, 1152);
                }
                // The activity is refreshed whether or not the login screen was started.
                billingActivity2.onResume();
                break;
            }
            default: {
                Throwable error3 = (Throwable) obj;
                int requestCode = BillingActivity2.REQUEST_CODE;
                // A dialog is shown only while the activity is alive, because showing one on a
                // finishing or destroyed activity fails. The refresh is skipped in that case too.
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
    public Object apply(Object obj) {
        BillingActivity2 billingActivity2 = this.activity;
        switch (action) {
            // Stores the profile, then hands the next step on as a new function.
            case 2:
                billingActivity2.profile = (ProfileResponseBody) obj;
                BaseActivityInsetsListener baseActivityInsetsListener = new BaseActivityInsetsListener(billingActivity2, 1);
                return new AdRequestFunction(baseActivityInsetsListener, 0);
            case 3:
                billingActivity2.statusDetail = (StatusDetailResponseBody) obj;
                // Action 10 has no branch here or in accept, so in onAuth it takes the non-zero
                // path, which is the plan list request.
                BrushItem brushItem = new BrushItem(billingActivity2, 10);
                return new AdRequestFunction(brushItem, 0);
            case 4: {
                List list = (List) obj;
                int requestCode = BillingActivity2.REQUEST_CODE;
                billingActivity2.getClass();
                // The list must not be empty. The first purchase is the fallback when the plans
                // are unknown or none of them match.
                Purchase purchase = (Purchase) list.get(0);
                if (billingActivity2.subscriptionPlans != null) {
                    // Pick the purchase whose plan has the highest rank
                    Long maxRank = 0L;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase2 = (Purchase) it.next();
                        Iterator it2 = billingActivity2.subscriptionPlans.getPlans().iterator();
                        while (it2.hasNext()) {
                            Plan plan = (Plan) it2.next();
                            // Only the first product id of each purchase is compared. Because of
                            // ">=", a later purchase wins a tie, and a match with rank 0 still
                            // replaces the fallback. For ranks 1, 3, 3 the third purchase is
                            // chosen.
                            if (plan.getExtstoreProductId().equals(purchase2.a().get(0)) && plan.getRank().compareTo(maxRank) >= 0) {
                                maxRank = plan.getRank();
                                purchase = purchase2;
                            }
                        }
                    }
                }
                // Only the single chosen purchase is sent, unlike action 12, which sends them all.
                ArrayList arrayList = new ArrayList();
                arrayList.add(purchase);
                return billingActivity2.putReceipts(arrayList).toSingle();
            }
            // Caches the plans and collects their product ids in plan order. It then connects a
            // new billing client and queries those subscriptions on it, and the outer chain adds a
            // BrushStore step on the same client.
            case 5: {
                CloudSubscrPlansGoogleListResponseBody cloudSubscrPlansGoogleListResponseBody = (CloudSubscrPlansGoogleListResponseBody) obj;
                billingActivity2.subscriptionPlans = cloudSubscrPlansGoogleListResponseBody;
                ArrayList arrayList2 = new ArrayList();
                for (int i = 0; i < cloudSubscrPlansGoogleListResponseBody.getPlans().size(); i++) {
                    arrayList2.add(cloudSubscrPlansGoogleListResponseBody.getPlans().get(i).getExtstoreProductId());
                }
                arrayList2.toString();
                com.android.billingclient.api.d billingClient = billingActivity2.createBillingClient(BaseGoogleActivity.getPurchasesUpdatedListener());
                ConnectTask connectTask = billingActivity2.connect(billingClient);
                SubscriptionProductQuery subscriptionProductQuery = new SubscriptionProductQuery(arrayList2, billingClient);
                AdRequestFunction adRequestFunction = new AdRequestFunction(subscriptionProductQuery, 0);
                SourceChain chain = new SourceChain(adRequestFunction, connectTask, 0);
                BrushStore brushStore = new BrushStore(billingClient, 0);
                return new SourceChain(chain, brushStore, 1);
            }
            // This does the same work as action 5.
            case 8: {
                CloudSubscrPlansGoogleListResponseBody cloudSubscrPlansGoogleListResponseBody2 = (CloudSubscrPlansGoogleListResponseBody) obj;
                billingActivity2.subscriptionPlans = cloudSubscrPlansGoogleListResponseBody2;
                ArrayList arrayList3 = new ArrayList();
                for (int i = 0; i < cloudSubscrPlansGoogleListResponseBody2.getPlans().size(); i++) {
                    arrayList3.add(cloudSubscrPlansGoogleListResponseBody2.getPlans().get(i).getExtstoreProductId());
                }
                arrayList3.toString();
                com.android.billingclient.api.d billingClient = billingActivity2.createBillingClient(BaseGoogleActivity.getPurchasesUpdatedListener());
                ConnectTask connectTask = billingActivity2.connect(billingClient);
                SubscriptionProductQuery subscriptionProductQuery2 = new SubscriptionProductQuery(arrayList3, billingClient);
                AdRequestFunction adRequestFunction2 = new AdRequestFunction(subscriptionProductQuery2, 0);
                SourceChain chain2 = new SourceChain(adRequestFunction2, connectTask, 0);
                BrushStore brushStore2 = new BrushStore(billingClient, 0);
                return new SourceChain(chain2, brushStore2, 1);
            }
            case 11: {
                // The content of the precheck response is not read. Its arrival alone leads on to
                // querying "subs" purchases.
                ReceiptsPrecheckResponseBody receiptsPrecheckResponseBody = (ReceiptsPrecheckResponseBody) obj;
                int requestCode = BillingActivity2.REQUEST_CODE;
                return billingActivity2.queryPurchases("subs");
            }
            case 12: {
                // Every purchase in the list is put, not only one.
                List list2 = (List) obj;
                int requestCode = BillingActivity2.REQUEST_CODE;
                return billingActivity2.putReceipts(list2);
            }
            default: {
                List list3 = (List) obj;
                int requestCode = BillingActivity2.REQUEST_CODE;
                billingActivity2.getClass();
                // Assumes a non-empty list and builds the receipt put from the first purchase
                // only.
                Purchase purchase3 = (Purchase) list3.get(0);
                String str = purchase3.c();
                ReceiptPutCallback receiptPutCallback = new ReceiptPutCallback(billingActivity2, str, purchase3.a, true, true, purchase3.b);
                return new AdRequestFunction(receiptPutCallback, 0);
            }
        }
    }
}
