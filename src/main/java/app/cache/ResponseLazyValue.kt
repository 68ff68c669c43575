package app.cache

import app.helpers.LazyThunk
import app.http.CacheControl
import app.http.MediaType
import kotlin.jvm.internal.Lambda

/**
 * Lazily computes a value of a cached response: its cache control for kind 0, otherwise its
 * content type.
 */
class ResponseLazyValue(
    val response: CachedResponse,
    val kind: Int,
) : Lambda<Any?>(0), LazyThunk<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                CacheControl.parse(response.headers)
            }
            else -> {
                val s = response.headers["Content-Type"]
                // A response without a Content-Type header yields null rather than a parsed media
                // type.
                if (s != null) MediaType.parse(s) else null
            }
        }
    }
}
