/*
 * Stores a Float, two untyped values and a selector as one callback class serving four helpers in
 * different packages. The Float is kept in its own typed field and passed without a cast, first in
 * three branches and second in the first. invoke casts the other two values for the chosen branch
 * and returns the helper's result.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.material.ModalBottomSheetKt
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import functions.OneArgFunction
import kotlin.jvm.internal.e0_2

// [a] selects which of the grouped lambda bodies runs.
class z_2 : OneArgFunction {
    /**
     * 0, 1 and 2 pick their branches. 3 and any other value reach the bottom-sheet branch, which
     * expects an anchors-config argument.
     */
    @JvmField val a: Int
    /**
     * Kept as a primitive Float so every branch receives it without a cast.
     */
    @JvmField val b: Float
    @JvmField val c: Any?
    @JvmField val d: Any?

    constructor(b: Float, c: Any?, d: Any?, a: Int) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
    }

    /**
     * Shortcut for branch 0, which reads c as UpdatableAnimationState and d as OneArgFunction and
     * receives a Long argument.
     */
    constructor(c: UpdatableAnimationState, b: Float, d: OneArgFunction) {
        a = 0
        this.c = c
        this.b = b
        this.d = d
    }

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                return UpdatableAnimationState.b(
                    (c as UpdatableAnimationState),
                    b,
                    (d as OneArgFunction),
                    p1 as Long
                )
            }

            1 -> {
                return LazyLayoutScrollScopeKt.b(
                    b,
                    (c as e0_2?)!!,
                    (d as LazyLayoutScrollScope),
                    p1 as AnimationScope
                )
            }

            // Both the bitmap and the colour filter must be non-null, since the !! throws
            // NullPointerException before the helper runs.
            2 -> {

                return AndroidCursorHandle_androidKt.a(
                    b,
                    (c as ImageBitmap?)!!,
                    (d as ColorFilter?)!!,
                    p1 as ContentDrawScope
                )
            }

            else -> {
                return ModalBottomSheetKt.l(
                    b,
                    (c as ModalBottomSheetState),
                    (d as IntSize?)!!,
                    p1 as androidx.compose.material.DraggableAnchorsConfig
                )
            }
        }
    }
}
