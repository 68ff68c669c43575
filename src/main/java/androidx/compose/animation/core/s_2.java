/*
 * Runs one of thirty zero-argument static calls chosen by the stored kind and returns the result.
 * With no captured state, every instance built with the same kind behaves the same on each call.
 * Targets cover transitions, content receiving, context menus, text selection, ripple and
 * pull-to-refresh, retained-value stores, composition tooling, span styles, lifecycle, saved
 * state, window areas and activity embedding.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import androidx.window.area.WindowAreaController;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

// Shared no-argument lambda without captures; the field a selects which body runs.
public final class s_2 implements ha.a_2 {
    /**
     * The only state. Values 0 to 28 each have their own case, and any other value runs the
     * default.
     */
    public final int a;

    public s_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke() {
        // Nothing is cast here, so no branch can fail at a cast. Any exception comes from the
        // target call itself.
        switch (this.a) {
            case 0:
                return TransitionKt.a();
            case 1:
                return ReceiveContentConfigurationKt.a();
            case 2:
                return ContextMenuAreaKt.a();
            // Cases 3 and 4 call two different members of the same class, a and b. Giving an
            // instance the other kind gives the other result.
            case 3:
                return TextContextMenuProviderKt.a();
            case 4:
                return TextContextMenuProviderKt.b();
            case 5:
                return PlatformSelectionBehaviors_androidKt.a();
            case 6:
                return SelectionContainerKt.e();
            case 7:
                return SelectionRegistrarKt.a();
            case 8:
                return TextSelectionColorsKt.a();
            case 9:
                return RippleThemeKt.a();
            case 10:
                return PullToRefreshKt.b();
            case 11:
                return LocalRetainedValuesStoreKt.b();
            case 12:
                return ManagedRetainedValuesStoreKt.a();
            case 13:
                return RetainedValuesStoreRegistryKt.a();
            case 14:
                return CompositionErrorContextKt.a();
            case 15:
                return InspectionTablesKt.a();
            case 16:
                return SpanStyleKt.a();
            case 17:
                return ViewModelLazy.a();
            case 18:
                return LocalLifecycleOwnerKt.a();
            case 19:
                return SavedStateRegistryImpl.b();
            case 20:
                return WindowAreaController.a();
            // Cases 21 to 28 and the default all call different members of
            // SafeActivityEmbeddingComponentProvider, so nine of the thirty paths share that
            // class. For example, kind 24 calls O and kind 40 calls f0.
            case 21:
                return SafeActivityEmbeddingComponentProvider.I();
            case 22:
                return SafeActivityEmbeddingComponentProvider.i();
            case 23:
                return SafeActivityEmbeddingComponentProvider.j();
            case 24:
                return SafeActivityEmbeddingComponentProvider.O();
            case 25:
                return SafeActivityEmbeddingComponentProvider.k();
            case 26:
                return SafeActivityEmbeddingComponentProvider.h();
            case 27:
                return SafeActivityEmbeddingComponentProvider.N();
            case 28:
                return SafeActivityEmbeddingComponentProvider.S();
            // Reached by 29 and by any value outside 0 to 28, negative ones included.
            default:
                return SafeActivityEmbeddingComponentProvider.f0();
        }
    }
}
