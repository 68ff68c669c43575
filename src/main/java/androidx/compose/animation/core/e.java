/*
 * Holds one captured object, an int of flags and a kind. On invoke it casts the captured object to
 * the type the chosen target needs, then forwards it with the flags, the Composer and the unboxed
 * changed value. Cases 0 to 5 return the target's own result. The default branch calls a carousel
 * item composable directly and returns c0_2.a.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ha.g;

import s9.c0_2;

// Shared composable lambda taking (Composer, changed flags); the field a selects which body runs.
public final class e implements ha.f {
    /**
     * Comes from the constructor's last argument, not its first.
     */
    public final int a;
    public final Object c;
    /**
     * Cases 0 to 5 pass these flags on unchanged; only the default branch alters them.
     */
    public final int b;

    public e(Object capture, int flags, int kind) {
        this.a = kind;
        this.c = capture;
        this.b = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.a;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // The Composer cast happens before any branch runs. Every branch then reads changed as an
        // int, so a null second argument throws NullPointerException.
        switch (kind) {
            case 0:
                {
                    int intValue = changed;
                    return InfiniteTransition.a((InfiniteTransition) c, b, composer, intValue);
                }
            case 1:
                {
                    int intValue = changed;
                    return BoxKt.a((Modifier) c, b, composer, intValue);
                }
            case 2:
                {
                    int intValue = changed;
                    return LazySaveableStateHolderKt.c((g) c, b, composer, intValue);
                }
            case 3:
                {
                    int intValue = changed;
                    return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) c, b, composer, intValue);
                }
            case 4:
                {
                    int intValue = changed;
                    return CoreTextFieldKt.j((TextFieldSelectionManager) c, b, composer, intValue);
                }
            case 5:
                {
                    int intValue = changed;
                    return TextLinkScope.m((TextLinkScope) c, b, composer, intValue);
                }
            default:
                {
                    changed.intValue();
                    // OR with 1 sets the lowest bit, so flags 4 become 5 and 5 stays 5. That
                    // result goes through updateChangedFlags and replaces changed as the last
                    // argument of CarouselItemContent.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(b | 1);
                    carousel.CarouselKt.CarouselItemContent((app.carousel.CarouselItem) c, composer, updateChangedFlags);
                    return c0_2.a;
                }
        }
    }
}
