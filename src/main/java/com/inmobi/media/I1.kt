/*
 * When invoked, it passes K1.a(k1) and a success text to j, if j is non-null, and then calls K1.b.
 */
package com.inmobi.media

/**
 * Callback invoked when loadWithRetry succeeds.
 */
class I1(@JvmField val a: K1) : () -> Unit {
    override fun invoke() {
        val k1 = this.a
        k1.j?.let {
            val s = K1.a(k1)
            it.a(s, "loadWithRetry success")
        }
        K1.b(this.a)
    }
}
