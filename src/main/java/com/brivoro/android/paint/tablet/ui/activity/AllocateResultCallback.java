/*
 * Turns the result of an MdbnTask into the outcome of an RxJava SingleEmitter, reading the
 * response by the action number fixed at construction. Action 0 expects an AllocateResponse: it
 * stores the visitor id in the string preference "X_Brivoro_Visitor_Key" and emits that id. Action
 * 1 emits the body of a ReceiptsPrecheckResponse, and any other action emits the body of a
 * CloudSubscrPlansGoogleListResponse. Each failure, for every action, is emitted as a
 * NetworkErrorException carrying the ApiError message.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.accounts.NetworkErrorException;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.MdbnTask;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.allcate.response.AllocateResponse;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.response.CloudSubscrPlansGoogleListResponse;
import com.brivoro.extstore.api.json.receipts.precheck.response.ReceiptsPrecheckResponse;
import io.reactivex.SingleEmitter;

public final class AllocateResultCallback implements MdbnTask.Callback {

    /**
     * Picks the response type expected in onSuccess, so it must match the request the task ran; a
     * mismatch makes the cast there throw ClassCastException.
     */
    public final int action;
    public final SingleEmitter callback;

    public AllocateResultCallback(SingleEmitter authCallback, int action) {
        this.action = action;
        this.callback = authCallback;
    }

    @Override
    public void onSuccess(Object data) {
        SingleEmitter cb = callback;
        switch (action) {
            case 0:
                AllocateResponse allocateResponse = (AllocateResponse) data;
                allocateResponse.getBody().getVisitorId();
                String visitorId = allocateResponse.getBody().getVisitorId();
                // The id is written to preferences before it is emitted, so a subscriber reacting
                // to the emitted value can already read it back from storage.
                AppUtils.setStringPref(AppUtils.appContext,
                        "X_Brivoro_Visitor_Key",
                        visitorId);
                cb.onSuccess(allocateResponse.getBody().getVisitorId());
                break;
            case 1:
                cb.onSuccess(((ReceiptsPrecheckResponse) data).getBody());
                break;
            default:
                cb.onSuccess(((CloudSubscrPlansGoogleListResponse) data).getBody());
                break;
        }
    }

    @Override
    public void onFailure(ApiError error) {
        SingleEmitter cb = callback;
        switch (action) {
            case 0:
                GoogleAnalytics tracker = BrivoroPaintApp.googleAnalytics;
                cb.onError(new NetworkErrorException(error.message));
                break;
            case 1:
                cb.onError(new NetworkErrorException(error.message));
                break;
            default:
                cb.onError(new NetworkErrorException(error.message));
                break;
        }
    }
}
