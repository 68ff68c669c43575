/*
 * Holds a Long, three untyped values and a selector as a one-argument callback class for four
 * helpers. They are a border draw, two pull-refresh indicator draws and a paragraph visitor. The
 * Long stays unboxed in its own field and is passed third in the drawing branches and first in the
 * paragraph branch, while invoke casts the other three values for the chosen branch.
 */
package androidx.compose.foundation

import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import functions.OneArgFunction
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.f0_2
import kotlin.jvm.internal.h0_2

// [a] selects which of the grouped lambda bodies runs.
class s_2 : OneArgFunction {
    /**
     * 0, 1 and 2 pick their branches. 3, which the first constructor sets, and any other value
     * reach the paragraph branch.
     */
    @JvmField val a: Int
    @JvmField val b: Long
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?

    constructor(b: Long, c: FloatArray, d: f0_2, e: e0_2) {
        a = 3
        this.b = b
        this.c = c
        this.d = d
        this.e = e
    }

    /**
     * Parameter order is c, d, b, e, a, which differs from the field order, so callers pass the
     * Long third.
     */
    constructor(c: Any?, d: Any?, b: Long, e: Any?, a: Int) {
        this.a = a
        this.c = c
        this.d = d
        this.b = b
        this.e = e
    }

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                return BorderModifierNode.c(
                    (c as Rect),
                    (d as h0_2?)!!,
                    b,
                    (e as ColorFilter?)!!,
                    p1 as ContentDrawScope
                )
            }

            // Branches 1 and 2 share one shape: a producer-like value, a State, the Long and a
            // Path. Both draw into a plain DrawScope, where branch 0 uses a ContentDrawScope.
            1 -> {
                return PullRefreshIndicatorKt.c(
                    (c as PullRefreshState),
                    (d as State<*>?)!!,
                    b,
                    (e as Path?)!!,
                    p1 as DrawScope
                )
            }

            2 -> {

                return PullToRefreshKt.f(
                    (c as FloatProducer),
                    (d as State<*>?)!!,
                    b,
                    (e as Path?)!!,
                    p1 as DrawScope
                )
            }

            else -> {
                return MultiParagraph.b(
                    b,
                    (c as FloatArray?)!!,
                    (d as f0_2?)!!,
                    (e as e0_2?)!!,
                    p1 as ParagraphInfo
                )
            }
        }
    }
}
