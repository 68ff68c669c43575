/*
 * Holds two captured values and a selector as a two-argument callback. invoke casts them back and
 * passes them, with both arguments, to one of four scroll or anchored-drag helpers, returning the
 * result.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import functions.TwoArgFunction
import java.io.Serializable
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.g0_2

// [a] selects which of the grouped lambda bodies runs.
class u_2 : TwoArgFunction {
    /**
     * The first constructor sets this to 3. Branches 0 to 2 pair their captures with two Floats or
     * two Offsets. 3 and any other value reach the anchored-drag branch, which takes two Floats.
     */
    @JvmField val a: Int
    @JvmField val c: Any?
    @JvmField val b: Serializable?

    constructor(c: AnchoredDragScope, b: e0_2) {
        a = 3
        this.c = c
        this.b = b
    }

    /**
     * General form for any selector. b is typed Serializable?, so whatever a branch expects in b
     * must also be Serializable.
     */
    constructor(b: Serializable?, c: Any?, a: Int) {
        this.a = a
        this.b = b
        this.c = c
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            0 -> {

                return `ScrollExtensionsKt$animateScrollBy$2`.a(
                    (b as e0_2?)!!,
                    (c as ScrollScope?)!!,
                    p1 as Float,
                    p2 as Float
                )
            }
            1 -> {

                return `ScrollExtensionsKt$animateScrollBy$4`.a(
                    (b as g0_2?)!!,
                    (c as Scroll2DScope),
                    p1 as Offset,
                    p2 as Offset
                )
            }
            2 -> {

                return `Scrollable2DKt$semanticsScrollBy$2`.a(
                    (b as g0_2?)!!,
                    (c as NestedScrollScope?)!!,
                    p1 as Offset,
                    p2 as Offset
                )
            }
            else -> {

                return AnchoredDraggableKt.f(
                    (c as AnchoredDragScope),
                    (b as e0_2?)!!,
                    p1 as Float,
                    p2 as Float
                )
            }
        }
    }
}
