/*
 * One class fills four roles, picked by the constructor: a receipt-upload callback that saves
 * subscription prefs, a two-finger canvas gesture tracker, a request framer that buffers one
 * payload and sends it with the headers, and a disk-cache write request. The shared fields owner,
 * primary, secondary, tertiary and flag hold different types in each role. Each method casts them
 * to what its own role stored, so a method from another role fails on the cast. In the framer
 * role, writePayload must run before close.
 */
package com.brivoro.android.paint.tablet.ui.activity

import android.accounts.NetworkErrorException
import android.graphics.Matrix
import bytesink.ByteSink
import com.google.common.base.Preconditions
import com.google.common.io.ByteStreams
import com.brivoro.android.paint.tablet.api.ApiError
import com.brivoro.android.paint.tablet.api.CodedApiError
import com.brivoro.android.paint.tablet.api.MdbnTask.Callback
import com.brivoro.android.paint.tablet.ui.widget.CanvasView
import com.brivoro.android.paint.tablet.util.AppUtils
import com.brivoro.extstore.api.json.receipts.google.put.response.ReceiptsGooglePutResponse
import com.brivoro.extstore.api.json.receipts.google.put.response.ReceiptsGooglePutResponseBody
import httpcache.CacheBodySink
import httpcache.ResponseCache
import okhttp3.internal.Util
import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.cache.DiskLruCache
import payload.PayloadStream
import results.ResultCallback
import rpc.Codec
import rpc.Headers
import streamimpl.ClientStreamImpl
import transport.ClientStream
import transport.MessageFramer
import transport.StatsContext
import java.io.IOException

/**
 * Serves as receipt upload callback, canvas gesture transform, buffered request framer
 * or disk cache write request; the constructor used decides which members apply.
 */
class PurchaseReceiptCallback : Callback<ReceiptsGooglePutResponse>, MessageFramer, CacheRequest {
    /**
     * Holds the activity, canvas view, client stream or response cache, depending on the
     * constructor.
     */
    @JvmField val owner: Any
    /**
     * Holds the result callback, the two touch points, the headers or the cache editor; close sets
     * it to null.
     */
    @JvmField var primary: Any?
    @JvmField val secondary: Any?
    @JvmField var tertiary: Any? = null
    /**
     * Passed in and checked on error in the receipt role; in the gesture role it marks that the
     * start matrices are saved; close or abort set it in the other roles, and isClosed returns it.
     */
    @JvmField var flag: Boolean = false

    constructor(activity: BaseGoogleActivity, callback: ResultCallback, token: String?, receipt: String?, flag: Boolean) {
        owner = activity
        primary = callback
        secondary = token
        tertiary = receipt
        this.flag = flag
    }

    constructor(canvasView: CanvasView) {
        owner = canvasView
        // Two [x, y] pairs, filled by setStartPoints.
        primary = Array(2) { FloatArray(2) }
        // secondary keeps the canvas matrix at gesture start, and tertiary keeps its inverse.
        secondary = Matrix()
        tertiary = Matrix()
        flag = false
    }

    constructor(stream: ClientStream, headers: Headers?, statsTraceCtx: StatsContext?) {
        owner = stream
        // A null headers or stats context throws here. tertiary stays null until writePayload
        // stores the payload bytes.
        primary = Preconditions.checkNotNull(headers, "headers")
        secondary = Preconditions.checkNotNull(statsTraceCtx, "statsTraceCtx")
    }

    constructor(cache: ResponseCache, editor: DiskLruCache.Editor) {
        owner = cache
        primary = editor
        // The sink for entry index 1 is wrapped in a CacheBodySink, which body() returns.
        secondary = editor.newSink(1)
        tertiary = CacheBodySink(cache, this, secondary as ByteSink)
    }

    /**
     * The codec is ignored and the same framer is returned.
     */
    override fun setCodec(codec: Codec): MessageFramer {
        return this
    }

    override fun abort() {
        // flag is checked and set under the cache's lock, so only the first abort closes the sink
        // and aborts the editor. Later calls return at once.
        synchronized(owner as ResponseCache) {
            if (flag) {
                return
            }
            flag = true
        }
        Util.closeQuietly(secondary as ByteSink)
        // An IOException from the editor abort is swallowed.
        try {
            (primary as DiskLruCache.Editor).abort()
        } catch (e: IOException) {
        }
    }

    /**
     * Size limits are not enforced.
     */
    override fun setMaxMessageSize(size: Int) {}

    override fun body(): ByteSink {
        return tertiary as CacheBodySink
    }

    override fun writePayload(payload: PayloadStream) {
        // A second call fails this state check, because tertiary is no longer null.
        Preconditions.checkState(tertiary == null, "writePayload should not be called multiple times")
        try {
            tertiary = ByteStreams.toByteArray(payload)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        // Tracers hear of message 0, then get the same size as sent, uncompressed and wire size.
        // For example, a 120-byte payload reports 120 in every call.
        val stats = secondary as StatsContext
        for (tracer in stats.tracers) {
            tracer.onOutboundMessage(0)
        }
        val size = (tertiary as ByteArray).size.toLong()
        for (tracer in stats.tracers) {
            tracer.onOutboundMessageSent(0, size, size)
        }
        for (tracer in stats.tracers) {
            tracer.onOutboundUncompressedSize(size)
        }
        for (tracer in stats.tracers) {
            tracer.onOutboundWireSize(size)
        }
    }

    override fun close() {
        // flag is set before the check, so isClosed is true even when no payload was written and
        // the check throws.
        flag = true
        Preconditions.checkState(
            tertiary != null,
            "Lack of request message. GET request is only supported for unary requests"
        )
        (owner as ClientStreamImpl).streamSink.writeHeaders(primary as Headers, tertiary as ByteArray)
        // Clearing both fields means a second close fails the state check.
        tertiary = null
        primary = null
    }

    /** Returns scale, rotation and translation of the gesture relative to its start. */
    fun getTransformValues(): FloatArray {
        // Before setStartPoints runs, the identity result is returned: scale 1, rotation 0 and no
        // translation.
        if (!flag) {
            return floatArrayOf(1.0f, 0.0f, 0.0f, 0.0f)
        }
        // The current matrix is pre-multiplied by the inverse of the start matrix, which leaves
        // only the change since the start. Scale is the hypotenuse of values[0] and values[3], and
        // rotation is their atan2 in radians. For example, values[0] = 0 and values[3] = 1 give
        // scale 1 and rotation π/2.
        val matrix = Matrix((owner as CanvasView).canvasMatrix)
        matrix.preConcat(tertiary as Matrix)
        val values = FloatArray(9)
        matrix.getValues(values)
        val scaleX = values[0]
        val skewY = values[3]
        return floatArrayOf(
            Math.sqrt((skewY * skewY + scaleX * scaleX).toDouble()).toFloat(),
            Math.atan2(values[3].toDouble(), values[0].toDouble()).toFloat(),
            values[2],
            values[5]
        )
    }

    /** Stores both touch points in canvas space and remembers the matrices at the first call. */
    fun setStartPoints(x1: Float, y1: Float, x2: Float, y2: Float) {
        // The inverse of the current canvas matrix takes each screen touch point through
        // AppUtils.mapPoint.
        val inverse = Matrix()
        val canvasView = owner as CanvasView
        canvasView.canvasMatrix.invert(inverse)
        val first = AppUtils.mapPoint(inverse, x1, y1)
        @Suppress("UNCHECKED_CAST")
        val points = primary as Array<FloatArray>
        points[0] = first
        points[1] = AppUtils.mapPoint(inverse, x2, y2)
        // Only the first call saves the matrices. Later calls update only the points, so
        // transforms stay relative to that first start.
        if (!flag) {
            (secondary as Matrix).set(canvasView.canvasMatrix)
            (tertiary as Matrix).set(inverse)
            flag = true
        }
    }

    override fun flush() {}

    override fun isClosed(): Boolean {
        return flag
    }

    override fun onFailure(error: ApiError) {
        val codedError = error as? CodedApiError
        // The saved plan is cleared only for coded error E700002 while flag is set. Every failure
        // still reaches the callback as a NetworkErrorException.
        if (codedError != null && codedError.errorCode == "E700002" && flag) {
            AppUtils.putStringPref(owner as BaseGoogleActivity, "pref_subsc_valid_plan", "")
        }
        val exception = NetworkErrorException(error.errorMessage)
        (primary as ResultCallback).onError(exception)
    }

    override fun onSuccess(response: ReceiptsGooglePutResponse?) {
        val body: ReceiptsGooglePutResponseBody? = response?.body
        val callback = primary as ResultCallback
        // A null response, a null body or a missing product goes to onError. Otherwise the product
        // id, token, receipt and current time are saved before the body is delivered.
        if (body != null && body.subscriptionProduct != null) {
            val extstoreProductId = body.subscriptionProduct.extstoreProductId
            val activity = owner as BaseGoogleActivity
            AppUtils.putStringPref(activity, "pref_subsc_valid_plan", extstoreProductId)
            AppUtils.putStringPref(activity, "pref_subsc_last_purchase_token", secondary as String?)
            AppUtils.putStringPref(activity, "pref_subsc_last_purchase_receipt", tertiary as String?)
            AppUtils.putLongPref(System.currentTimeMillis(), "pref_subsc_last_put_success_receipt_date", activity)
            callback.onResult(body)
            return
        }
        callback.onError(NetworkErrorException("putReceipt response has no subscription product."))
    }
}
