/*
 * Holds up to four captured values and a selector, so one function object can act as any of three
 * single-argument callbacks. invoke switches on the selector, casts the stored values back to the
 * types that branch needs, and passes them with the argument to a static helper whose result it
 * returns.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import coroutines.LaunchedJob
import functions.OneArgFunction
import kotlin.jvm.internal.e0_2

// [a] selects which of the grouped lambda bodies runs.
class g : OneArgFunction {
    /**
     * 0 and 1 pick their own branches. Every other value reaches the last branch, including the 2
     * set by the second constructor.
     */
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?

    constructor(b: Any?, c: Any?, d: Any?, e: Any?, a: Int) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
    }

    /**
     * Fixes the selector at 2 and stores e and d in the slots the last branch reads them from:
     * that branch casts e to NestedScrollScope and d to OneArgFunction.
     */
    constructor(b: e0_2, c: MouseWheelScrollingLogic, e: NestedScrollScope, d: OneArgFunction) {
        a = 2
        this.b = b
        this.c = c
        this.e = e
        this.d = d
    }

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {

                // A null stored value fails the !! with NullPointerException. A wrong type fails
                // the cast only here at call time, not at construction.
                return `ContentInViewNode$launchAnimation$2$1`.f(
                    (b as ContentInViewNode?)!!,
                    (c as UpdatableAnimationState?)!!,
                    (d as LaunchedJob?)!!,
                    (e as NestedScrollScope?)!!,
                    p1 as Float
                )
            }

            1 -> {

                return `DefaultFlingBehavior$performFling$2`.a(
                    (b as e0_2?)!!,
                    (c as ScrollScope?)!!,
                    (d as e0_2?)!!,
                    (e as DefaultFlingBehavior?)!!,
                    p1 as AnimationScope
                )
            }

            else -> {
                return MouseWheelScrollingLogic.a(
                    (b as e0_2?)!!,
                    (c as MouseWheelScrollingLogic?)!!,
                    (e as NestedScrollScope?)!!,
                    (d as OneArgFunction?)!!,
                    p1 as AnimationScope
                )
            }
        }
    }
}
