/*
 * Wraps one captured value and a selector as a two-argument callback. It forwards the value, a
 * pointer change and a Float to either the horizontal or the vertical drag helper.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import functions.TwoArgFunction
import kotlin.jvm.internal.e0_2

// [a] selects which of the grouped lambda bodies runs.
class m(@JvmField val b: e0_2, @JvmField val a: Int) : TwoArgFunction {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only 0 selects the horizontal helper; any other selector value takes the vertical one.
        when (a) {
            0 -> {

                return `DragGestureDetectorKt$detectHorizontalDragGestures$5`.a(
                    b,
                    p1 as PointerInputChange,
                    p2 as Float
                )
            }

            else -> {

                return `DragGestureDetectorKt$detectVerticalDragGestures$5`.a(
                    b,
                    p1 as PointerInputChange,
                    p2 as Float
                )
            }
        }
    }
}
