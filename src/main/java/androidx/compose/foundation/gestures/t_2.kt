/*
 * Holds five captured values and a selector as a one-argument callback. It forwards them either to
 * the mouse-wheel scroll helper or to an AnchoredDraggableState companion function.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import functions.LazyThunk
import functions.OneArgFunction
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.h0_2

// [a] selects which of the grouped lambda bodies runs.
class t_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int
) : OneArgFunction {

    /**
     * Selector 0 takes the mouse-wheel branch and expects a Float argument. Any other value takes
     * the companion branch, which passes the argument through uncast, so its type is not checked
     * here and null is passed on.
     */
    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {

                return `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.a(
                    (b as MouseWheelScrollingLogic),
                    (c as h0_2?)!!,
                    (d as e0_2?)!!,
                    (e as ScrollingLogic),
                    (f as c0_2?)!!,
                    p1 as Float
                )
            }

            else -> {

                // Invoked on the companion receiver.
                return AnchoredDraggableState.Companion.h(
                    (b as OneArgFunction),
                    (c as LazyThunk?)!!,
                    (d as AnimationSpec<*>?)!!,
                    (e as DecayAnimationSpec<*>?)!!,
                    (f as OneArgFunction),
                    p1
                )
            }
        }
    }
}
