package channelcopy

import bufferpool.BufferPools
import io.ktor.utils.io.r
import io.ktor.utils.io.w_2

/**
 * Copies [source] into the writer's channel chunk by chunk, reporting (copied, limit) after each chunk.
 */
internal class CopyLoop(
    private val limit: Long?,
    private val source: r,
    private val onProgress: suspend (Long, Long) -> Unit,
) {
    /**
     * The buffer is borrowed once per copy and reused for every chunk, so each chunk is at most
     * buffer.size bytes.
     */
    suspend fun copyTo(scope: w_2) {
        val out = scope.a
        val pool = BufferPools.byteArrays
        val buffer = pool.borrow()
        try {
            var copied = 0L
            // A null limit is reported as -1 so the progress callback always receives a Long.
            val limitValue = limit ?: -1L
            while (!source.m()) {
                val bytesCopied = source.s(buffer, 0, buffer.size)
                out.O(buffer, bytesCopied)
                copied += bytesCopied

                onProgress(copied, limitValue)
            }

            // Read only after the loop ends, then passed on to the output.
            val cause = source.l()
            out.a(cause)
            // An empty source that closed normally still reports progress once.
            if (cause == null && copied == 0L) {
                onProgress(copied, limit ?: -1L)
            }
        } finally {
            // The buffer goes back to the pool even when a read, write or progress callback
            // throws.
            pool.recycle(buffer)
        }
    }
}
