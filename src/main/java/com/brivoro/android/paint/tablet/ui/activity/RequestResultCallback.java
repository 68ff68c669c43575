package com.brivoro.android.paint.tablet.ui.activity;

import android.accounts.NetworkErrorException;

import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.MdbnTask;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.response.CloudSubscrPlansGoogleListResponse;
import com.brivoro.extstore.api.json.receipts.precheck.response.ReceiptsPrecheckResponse;

import io.reactivex.SingleEmitter;

/**
 * Hands the body of an extstore API response to a Single: mode 1 for the receipts precheck, any
 * other mode for the Google subscription plan list. A failure reaches the emitter as a
 * NetworkErrorException with the API's message.
 */
public final class RequestResultCallback implements MdbnTask.Callback<Object> {
    public final SingleEmitter emitter;
    public final int mode;

    public RequestResultCallback(SingleEmitter emitter, int mode) {
        this.emitter = emitter;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object result) {
        if (emitter.isDisposed()) {
            return;
        }
        switch (mode) {
            case 1:
                emitter.onSuccess(((ReceiptsPrecheckResponse) result).getBody());
                break;
            default:
                emitter.onSuccess(((CloudSubscrPlansGoogleListResponse) result).getBody());
                break;
        }
    }

    @Override
    public void onFailure(ApiError error) {
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onError(new NetworkErrorException(error.getMessage()));
    }
}
