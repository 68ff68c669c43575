/*
 * Finishes the upload of a Google Play receipt and feeds the result into a Single. On success the
 * verified plan id, purchase token, receipt and upload time are stored as preferences before the
 * body is emitted. Every failure, including a body without a subscription product, reaches the
 * emitter as a NetworkErrorException.
 */
package com.brivoro.android.paint.tablet.ui.activity

import android.accounts.NetworkErrorException
import com.brivoro.android.paint.tablet.api.ApiError
import com.brivoro.android.paint.tablet.api.MdbnTask.Callback
import com.brivoro.android.paint.tablet.api.ResponseError
import com.brivoro.android.paint.tablet.util.AppUtils
import com.brivoro.extstore.api.json.receipts.google.put.response.ReceiptsGooglePutResponse
import com.brivoro.extstore.api.json.receipts.google.put.response.ReceiptsGooglePutResponseBody
import io.reactivex.SingleEmitter

/**
 * Receipt upload callback of receipts/google/_put: stores the verified plan, token and receipt,
 * then passes the response body (or an error) on to the emitter.
 */
class ReceiptPutResponseCallback(
    @JvmField val activity: BaseGoogleActivity,
    @JvmField val callback: SingleEmitter<Any>,
    @JvmField val token: String?,
    @JvmField val receipt: String?,
    /** Set when the receipt was sent with notifyUser. */
    @JvmField val flag: Boolean,
) : Callback<ReceiptsGooglePutResponse> {

    override fun onFailure(error: ApiError) {
        val codedError = error as? ResponseError
        // Error E700002 on an upload sent with notifyUser clears the stored valid plan; any other
        // error leaves it as it is.
        if (codedError != null && codedError.code == "E700002" && flag) {
            AppUtils.putStringPref(activity, "pref_subsc_valid_plan", "")
        }
        val exception = NetworkErrorException(error.message)
        callback.onError(exception)
    }

    override fun onSuccess(response: ReceiptsGooglePutResponse?) {
        val body: ReceiptsGooglePutResponseBody? = response?.body
        if (body != null && body.subscriptionProduct != null) {
            // The plan stored is the product id returned by the server in the response body.
            val extstoreProductId = body.subscriptionProduct.extstoreProductId
            AppUtils.putStringPref(activity, "pref_subsc_valid_plan", extstoreProductId)
            AppUtils.putStringPref(activity, "pref_subsc_last_purchase_token", token)
            AppUtils.putStringPref(activity, "pref_subsc_last_purchase_receipt", receipt)
            // The upload time is kept in epoch milliseconds from System.currentTimeMillis.
            AppUtils.putLongPref(System.currentTimeMillis(), "pref_subsc_last_put_success_receipt_date", activity)
            callback.onSuccess(body)
            return
        }
        callback.onError(NetworkErrorException("putReceipt response has no subscription product."))
    }
}
