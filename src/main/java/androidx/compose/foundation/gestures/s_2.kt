/*
 * Pairs two captured values with a selector, so one callback class can serve seven helpers. Their
 * arguments are drag deltas, animation scopes, a completion Throwable or a Long time value. invoke
 * casts both values to the types the chosen branch needs and returns that helper's result.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import functions.OneArgFunction
import kotlin.jvm.internal.g0_2
import kotlin.jvm.internal.h0_2

// [a] selects which of the grouped lambda bodies runs.
class s_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : OneArgFunction {

    /**
     * Selectors 0 to 5 each name a branch; 6 and any other value reach the last branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {

                return `Draggable2DNode$drag$2`.a(
                    (b as Drag2DScope?)!!,
                    (c as Draggable2DNode),
                    p1 as DragEvent.DragDelta
                )
            }
            1 -> {
                return `DraggableNode$drag$2`.a(
                    (b as DragScope),
                    (c as DraggableNode),
                    p1 as DragEvent.DragDelta
                )
            }
            2 -> {
                return `ScrollableNode$drag$2$1`.a(
                    (b as NestedScrollScope),
                    (c as ScrollingLogic),
                    p1 as DragEvent.DragDelta
                )
            }
            3 -> {
                return `TransformableStateKt$animateBy$3`.a(
                    (b as h0_2),
                    (c as TransformScope),
                    p1 as AnimationScope
                )
            }
            4 -> {
                return `TransformableStateKt$animatePanBy$2`.a(
                    (b as g0_2),
                    (c as TransformScope?)!!,
                    p1 as AnimationScope
                )
            }
            // p1 is cast to a nullable Throwable, so this branch accepts null as its argument. The
            // argument casts in the other branches reject null.
            5 -> {

                return BringIntoViewRequestPriorityQueue.a(
                    (b as BringIntoViewRequestPriorityQueue),
                    (c as ContentInViewNode.Request?)!!,
                    p1 as Throwable?
                )
            }

            else -> {

                // The argument arrives boxed as Any? and this cast unboxes it, so a null argument
                // fails here.
                return UpdatableAnimationState.a(
                    (b as UpdatableAnimationState),
                    (c as OneArgFunction),
                    p1 as Long
                )
            }
        }
    }
}
