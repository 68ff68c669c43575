/*
 * Binds two captured values as a one-argument callback. It forwards them with an animation scope
 * to the rotate helper when the selector is 0, and to the zoom helper for any other value.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import functions.OneArgFunction
import kotlin.jvm.internal.e0_2

// [a] selects which of the grouped lambda bodies runs.
class y_2(@JvmField val b: e0_2, @JvmField val c: TransformScope, @JvmField val a: Int) : OneArgFunction {

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                return `TransformableStateKt$animateRotateBy$2`.a(
                    b,
                    c,
                    p1 as AnimationScope
                )
            }

            else -> {

                return `TransformableStateKt$animateZoomBy$3`.a(
                    b,
                    c,
                    p1 as AnimationScope
                )
            }
        }
    }
}
