/*
 * Holds three captured values and a selector as a one-argument callback class shared by ten
 * helpers. They cover tooltip semantics, staggered-grid placement, text-field selection, LiveData
 * transformation and lifecycle effects. invoke casts each value to the type its branch requires,
 * casts or passes the argument through, and returns the helper's result. If the selector and the
 * stored types don't match, this shows only when invoke runs, as a ClassCastException or
 * NullPointerException.
 */
package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import functions.LazyThunk
import functions.OneArgFunction
import kotlin.jvm.internal.g0_2
import kotlin.jvm.internal.h0_2
import sa.b0_2

// [a] selects which of the grouped lambda bodies runs.
class o(@JvmField val b: Any?, @JvmField val a: Int, @JvmField val c: Any?, @JvmField val d: Any?) : OneArgFunction {

    /**
     * Selectors 0 to 8 each name a branch; 9 and any other value reach the resume/pause lifecycle
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {

                return BasicTooltipKt.c(
                    (b as String?)!!,
                    (c as b0_2?)!!,
                    (d as BasicTooltipState?)!!,
                    p1 as SemanticsPropertyReceiver
                )
            }

            // Branches 1 and 2 take similar values in different slots. Here b is the List and c
            // the measure context, while branch 2 puts the context in b and an ArrayList in c.
            1 -> {

                return LazyStaggeredGridMeasureKt.a(
                    (b as List<*>),
                    (c as LazyStaggeredGridMeasureContext),
                    (d as LazyLayoutMeasureScope),
                    p1 as Placeable.PlacementScope
                )
            }

            2 -> {

                return LazyStaggeredGridMeasureKt.c(
                    (b as LazyStaggeredGridMeasureContext),
                    (c as ArrayList<*>),
                    (d as LazyLayoutMeasureScope),
                    p1 as Placeable.PlacementScope
                )
            }

            // b is cast without !! and d with it, but both must be non-null: casting null to a
            // non-null type also throws.
            3 -> {

                return TextFieldSelectionState.l(
                    (b as g0_2),
                    (c as TextFieldSelectionState),
                    (d as g0_2?)!!,
                    p1 as Offset
                )
            }

            4 -> {

                return TextFieldSelectionStateKt.a(
                    (b as LazyThunk),
                    (c as TextFieldSelectionState?)!!,
                    (d as LazyThunk),
                    p1 as Offset
                )
            }

            5 -> {

                return TextFieldSelectionState_androidKt.d(
                    (b as TextFieldSelectionState),
                    (c as b0_2),
                    (d as Context?)!!,
                    p1 as TextContextMenuBuilderScope
                )
            }

            // The argument goes through uncast, so its type is not checked here and even null is
            // handed to the transformation.
            6 -> {

                return Transformations.e(
                    (b as OneArgFunction),
                    (c as h0_2),
                    (d as MediatorLiveData<*>),
                    p1
                )
            }

            // Branches 7 to 9 all expect a DisposableEffectScope argument. They differ in the
            // other two values: an event and a State here, and a lifecycle effect scope and a
            // callback in the last two.
            7 -> {

                return LifecycleEffectKt.c(
                    (b as LifecycleOwner?)!!,
                    (c as Lifecycle.Event?)!!,
                    (d as State<*>?)!!,
                    p1 as DisposableEffectScope
                )
            }

            8 -> {

                return LifecycleEffectKt.e(
                    (b as LifecycleOwner?)!!,
                    (c as LifecycleStartStopEffectScope?)!!,
                    (d as OneArgFunction),
                    p1 as DisposableEffectScope
                )
            }

            else -> {

                return LifecycleEffectKt.s(
                    (b as LifecycleOwner?)!!,
                    (c as LifecycleResumePauseEffectScope?)!!,
                    (d as OneArgFunction),
                    p1 as DisposableEffectScope
                )
            }
        }
    }
}
