/*
 * Single source that posts a Google Play purchase receipt and signature to the receipts endpoint.
 * subscribe hands the emitter to a ReceiptPutResponseCallback and, unless the subscriber has
 * already disposed, serializes a ReceiptsGooglePutRequest with Jackson and runs it through
 * MdbnTask. subscribe itself never emits; results reach the subscriber only through that callback.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.MdbnTask;
import com.brivoro.extstore.api.json.receipts.google.put.request.ReceiptsGooglePutRequest;
import com.brivoro.extstore.api.json.receipts.google.put.request.ReceiptsGooglePutRequestBody;
import com.brivoro.extstore.api.json.receipts.google.put.response.ReceiptsGooglePutResponse;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ReceiptPutCallback implements SingleOnSubscribe<Object> {

    public final BaseGoogleActivity activity;
    public final String purchaseId;
    public final String receipt;
    public final boolean notifyUser;
    public final boolean assignToSender;
    public final String signature;

    public ReceiptPutCallback(BaseGoogleActivity activity, String purchaseId, String receipt,
                       boolean notifyUser, boolean assignToSender,
                       String signature) {
        this.activity = activity;
        this.purchaseId = purchaseId;
        this.receipt = receipt;
        this.notifyUser = notifyUser;
        this.assignToSender = assignToSender;
        this.signature = signature;
    }

    @Override
    public final void subscribe(SingleEmitter<Object> callback) throws JsonProcessingException {
        BaseGoogleActivity activity = this.activity;
        // purchaseId and notifyUser go only to the response callback and are not part of the
        // request body.
        ReceiptPutResponseCallback receiptCallback =
                new ReceiptPutResponseCallback(activity, callback, purchaseId, receipt, notifyUser);
        // The callback and task are built before the disposal check, so a disposed subscriber
        // still creates them but never starts a request.
        MdbnTask<ReceiptsGooglePutResponse> request = new MdbnTask<>(ReceiptsGooglePutResponse.class, activity, receiptCallback);

        // A disposed subscriber stops here, so no receipt is posted.
        if (callback.isDisposed()) {
            return;
        }

        ReceiptsGooglePutRequest requestBase = new ReceiptsGooglePutRequest();

        ReceiptsGooglePutRequestBody requestBody = new ReceiptsGooglePutRequestBody();
        requestBody.setAssignToSender(assignToSender);
        requestBody.setReceipt(receipt);
        requestBody.setSignature(signature);

        requestBase.setBody(requestBody);

        // writeValueAsString can throw JsonProcessingException, which subscribe declares, so
        // RxJava passes it to the subscriber as an error.
        String jsonOut = new ObjectMapper().writeValueAsString(requestBase);
        request.execute("/extstore-api/v1/receipts/google/_put/", jsonOut);
    }
}
