/*
 * Holds three captured values and a selector as a two-argument callback. invoke casts the values
 * back and passes them, with both arguments, to one of two helpers, returning that helper's
 * result.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import functions.TwoArgFunction
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.g0_2

// [a] selects which of the grouped lambda bodies runs.
class q(@JvmField val b: Any?, @JvmField val a: Int, @JvmField val c: Any?, @JvmField val d: Any?) : TwoArgFunction {

    /**
     * Selector 0 expects a pointer change and an Offset, and every other value expects two Floats.
     * The arguments must match the selector or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            0 -> {

                return `DragGestureNode$initializePointerInputNode$1`.c(
                    (b as DragGestureNode),
                    (c as g0_2?)!!,
                    (d as VelocityTracker),
                    p1 as PointerInputChange,
                    p2 as Offset
                )
            }

            else -> {

                return `ScrollableKt$semanticsScrollBy$2`.a(
                    (b as e0_2?)!!,
                    (c as ScrollingLogic),
                    (d as NestedScrollScope),
                    p1 as Float,
                    p2 as Float
                )
            }
        }
    }
}
