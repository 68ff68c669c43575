/*
 * Offers an extension on r that launches a channel flow in GlobalCoroutineScope with the given
 * context, runs a CopyLoop into it that reports progress, and returns the flow's channel. It also
 * offers a helper that unwraps chained CancellationExceptions, and publishes five IndexedCallback
 * instances as JVM fields.
 */
package channelcopy

import callbacks.IndexedCallback
import app.helpers.SharedHelpers
import io.ktor.utils.io.n
import io.ktor.utils.io.r
import scopes.GlobalCoroutineScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

@JvmField
val firstCallback = IndexedCallback(1)

@JvmField
val secondCallback = IndexedCallback(1)

@JvmField
val thirdCallback = IndexedCallback(1)

@JvmField
val fourthCallback = IndexedCallback(1)

@JvmField
val fifthCallback = IndexedCallback(1)

fun r.copyTo(
    context: CoroutineContext,
    limit: Long?,
    onProgress: suspend (Long, Long) -> Unit,
): n {
    return SharedHelpers.launchChannelFlow(
        GlobalCoroutineScope,
        context,
        true,
    ) { CopyLoop(limit, this@copyTo, onProgress).copyTo(this) }.channel
}

/**
 * Unwraps nested cancellation exceptions; falls back to the receiver when the chain
 * ends without a cause or refers to itself.
 */
fun Throwable.rootCause(): Throwable {
    // For example, a CancellationException wrapping an IOException yields the IOException, while
    // one with no cause yields the receiver.
    var current: Throwable = this
    while (current is CancellationException) {
        val next = current.cause
        // A cause equal to the exception itself would loop forever, so the walk stops there.
        if (current == next) return this
        current = next ?: return this
    }
    return current
}
