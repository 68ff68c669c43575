package app.cache

import app.common.Clock
import app.http.Request
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.internal.http.toHttpDateOrNull

/**
 * Chooses a strategy to satisfy [client]'s request, making use of the [cachedResponse] if there is
 * one.
 */
class CacheStrategyResolver(
    val client: Request,
    val cachedResponse: CachedResponse?,
) {
    var dateHeaderValue: Date? = null
    var dateHeader: String? = null
    var lastModifiedValue: Date? = null
    var lastModifiedHeader: String? = null
    var expiresValue: Date? = null

    var sentRequestMillis: Long = 0

    var receivedResponseMillis: Long = 0

    var etag: String? = null
    var ageSeconds = -1

    init {
        if (cachedResponse != null) {
            this.sentRequestMillis = cachedResponse.sentRequestMillis
            this.receivedResponseMillis = cachedResponse.receivedResponseMillis
            val headers = cachedResponse.headers
            var i = 0
            val size = headers.size
            // When a header repeats, each later match overwrites the earlier one's raw string and
            // parsed value.
            while (i < size) {
                val fieldName = headers.name(i)
                when {
                    fieldName.startsWith("Date", ignoreCase = true) -> {
                        dateHeaderValue = headers["Date"]?.toHttpDateOrNull()
                        dateHeader = headers.value(i)
                    }
                    fieldName.startsWith("Expires", ignoreCase = true) -> {
                        expiresValue = headers["Expires"]?.toHttpDateOrNull()
                    }
                    fieldName.startsWith("Last-Modified", ignoreCase = true) -> {
                        lastModifiedValue = headers["Last-Modified"]?.toHttpDateOrNull()
                        lastModifiedHeader = headers.value(i)
                    }
                    fieldName.startsWith("ETag", ignoreCase = true) -> {
                        etag = headers.value(i)
                    }
                    fieldName.startsWith("Age", ignoreCase = true) -> {
                        // Clamped to 0..Int.MAX_VALUE, -1 if not a number.
                        val seconds = headers.value(i).toLongOrNull()
                        // For example, "5000000000" becomes Int.MAX_VALUE, "-3" becomes 0, and
                        // "abc" leaves -1, which means no usable Age.
                        ageSeconds = if (seconds != null) {
                            if (seconds > Int.MAX_VALUE) Int.MAX_VALUE else if (seconds < 0L) 0 else seconds.toInt()
                        } else {
                            -1
                        }
                    }
                }

                ++i
            }
        }
    }

    /**
     * Returns a strategy to use assuming the request can use the network.
     */
    fun compute(): CacheStrategy {
        // No cached response.
        if (cachedResponse == null) {
            return CacheStrategy(client, null)
        }

        // Drop the cached response if it's missing a required handshake.
        if (client.url.isHttps && !cachedResponse.isTls) {
            return CacheStrategy(client, null)
        }

        val responseCaching = cachedResponse.cacheControl.value

        // A 'no-store' directive on request or response, or 'Vary: *', rules out the cached response.
        if (client.cacheControl.noStore || cachedResponse.cacheControl.value.noStore ||
            cachedResponse.headers["Vary"] == "*"
        ) {
            return CacheStrategy(client, null)
        }

        val requestCaching = client.cacheControl
        // Without this, conditions added below would mix with the caller's own, so these requests
        // skip the cache entirely.
        if (requestCaching.noCache || hasConditions(client)) {
            return CacheStrategy(client, null)
        }

        val ageMillis = cacheResponseAge()
        var freshMillis = computeFreshnessLifetime()

        if (requestCaching.maxAgeSeconds != -1) {
            // A request max-age can only shorten the response's lifetime, never extend it.
            freshMillis = minOf(freshMillis, TimeUnit.SECONDS.toMillis(requestCaching.maxAgeSeconds.toLong()))
        }

        var minFreshMillis: Long = 0
        if (requestCaching.minFreshSeconds != -1) {
            minFreshMillis = TimeUnit.SECONDS.toMillis(requestCaching.minFreshSeconds.toLong())
        }

        var maxStaleMillis: Long = 0
        // A response marked must-revalidate cancels any max-stale allowance from the request.
        if (!responseCaching.mustRevalidate && requestCaching.maxStaleSeconds != -1) {
            maxStaleMillis = TimeUnit.SECONDS.toMillis(requestCaching.maxStaleSeconds.toLong())
        }

        // The comparison is strict. For example, age 50 s plus min-fresh 10 s against a lifetime
        // of 60 s and max-stale 0 is not fresh, so the cached response alone is not served.
        if (!responseCaching.noCache && ageMillis + minFreshMillis < freshMillis + maxStaleMillis) {
            return CacheStrategy(null, cachedResponse)
        }

        // Find a condition to add to the request. If the condition is satisfied, the response body
        // will not be transmitted.
        var conditionName: String
        val conditionValue: String
        // ETag is preferred, then Last-Modified, then Date. The raw header text is sent back, not
        // a re-formatted date.
        when {
            etag != null -> {
                conditionName = "If-None-Match"
                conditionValue = etag!!
            }

            lastModifiedValue != null -> {
                conditionName = "If-Modified-Since"
                // This cannot be null because it is set in the same header branch as
                // lastModifiedValue.
                conditionValue = lastModifiedHeader!!
            }

            dateHeaderValue != null -> {
                conditionName = "If-Modified-Since"
                conditionValue = dateHeader!!
            }

            else -> return CacheStrategy(client, null) // No condition! Make a regular request.
        }

        val conditionalRequestBuilder = client.newBuilder()
        conditionalRequestBuilder.header(conditionName, conditionValue)

        val conditionalRequest = conditionalRequestBuilder.build()
        // The cached response is kept alongside the conditional request instead of being dropped.
        return CacheStrategy(conditionalRequest, cachedResponse)
    }

    /**
     * Returns the number of milliseconds that the response was fresh for, starting from the served
     * date.
     */
    private fun computeFreshnessLifetime(): Long {
        // Only compute() calls this, after returning early on a null cached response.
        val responseCaching = cachedResponse!!.cacheControl.value
        if (responseCaching.maxAgeSeconds != -1) {
            return TimeUnit.SECONDS.toMillis(responseCaching.maxAgeSeconds.toLong())
        }

        val expires = this.expiresValue
        if (expires != null) {
            // For example, Date 12:00:00 and Expires 12:05:00 give 300000 ms. An Expires before
            // the served time gives 0.
            val servedMillis = if (dateHeaderValue != null) dateHeaderValue!!.time else receivedResponseMillis
            val delta = expires.time - servedMillis
            return if (delta > 0L) delta else 0
        }

        if (lastModifiedValue != null &&
            client.url.query == null
        ) {
            // The max age defaults to 10% of the document's age at the time it was served. Default
            // expiration dates aren't used for URLs containing a query.
            val servedMillis = if (dateHeaderValue != null) dateHeaderValue!!.time else sentRequestMillis
            val delta = servedMillis - lastModifiedValue!!.time
            return if (delta > 0L) delta / 10 else 0L
        }

        return 0
    }

    /**
     * Returns the current age of the response, in milliseconds.
     */
    private fun cacheResponseAge(): Long {
        // For example, Date is 2 s before receipt and Age is 5: receivedAge is 5000 ms. Add 300 ms
        // from send to receipt and 10 s held since receipt, giving 15300 ms.
        val apparentReceivedAge =
            if (dateHeaderValue != null) {
                maxOf(0L, receivedResponseMillis - dateHeaderValue!!.time)
            } else {
                0L
            }

        val receivedAge =
            if (ageSeconds != -1) {
                maxOf(apparentReceivedAge, TimeUnit.SECONDS.toMillis(ageSeconds.toLong()))
            } else {
                apparentReceivedAge
            }

        val responseDuration = receivedResponseMillis - sentRequestMillis
        val residentDuration = Clock.currentMillis.invoke().toLong() - receivedResponseMillis
        return receivedAge + responseDuration + residentDuration
    }

    /**
     * Returns true if the request contains conditions that save the server from sending a response
     * that the client has locally. Such requests don't use the cached response.
     */
    private fun hasConditions(request: Request): Boolean {
        return request.headers["If-Modified-Since"] != null || request.headers["If-None-Match"] != null
    }
}
