/*
 * Wraps one captured value and a selector as a one-argument callback for seven small helpers. They
 * cover clicks, marquee drawing and placement, tooltip disposal, border caching, node traversal
 * and scroll state. invoke casts the single value and the argument to the types the chosen branch
 * needs and returns that helper's result.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import functions.OneArgFunction
import kotlin.jvm.internal.c0_2

// [a] selects which of the grouped lambda bodies runs.
class x_2(@JvmField val b: Any?, @JvmField val a: Int) : OneArgFunction {
    /**
     * 0 to 5 each pick a branch; 6 and any other value reach the ScrollState branch, which expects
     * a Float argument.
     */
    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                // The Offset argument is cast as nullable and then forced, so a null argument
                // throws NullPointerException here.
                return `ClickableNode$createPointerInputNodeIfNeeded$1`.a(
                    (b as ClickableNode),
                    (p1 as Offset?)!!
                )
            }

            1 -> {

                return MarqueeModifierNode.b(
                    (b as ContentDrawScope?)!!,
                    p1 as DrawScope
                )
            }

            2 -> {
                return MarqueeModifierNode.a(
                    (b as Placeable),
                    p1 as Placeable.PlacementScope
                )
            }

            3 -> {
                return BasicTooltipKt.a(
                    (b as BasicTooltipState),
                    p1 as DisposableEffectScope
                )
            }

            4 -> {
                return BorderModifierNode.b(
                    (b as BorderModifierNode),
                    p1 as CacheDrawScope
                )
            }

            5 -> {
                return ClickableKt.a(
                    (b as c0_2?)!!,
                    p1 as TraversableNode
                )
            }

            else -> {
                return ScrollState.e(
                    (b as ScrollState?)!!,
                    p1 as Float
                )
            }
        }
    }
}
