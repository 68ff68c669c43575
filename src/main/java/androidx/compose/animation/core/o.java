/*
 * Captures two objects and an int of flags. When invoked with a Composer and a changed value, it
 * forwards them to one of eleven composable targets chosen by a. The targets cover transitions,
 * canvas drawing, context menu items, lazy-layout item content, composition-local providers,
 * composable lambda implementations and retained-value stores. Cases 0 to 9 return the target's
 * result; the default calls a carousel pager composable and returns c0_2.a.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.ui.Modifier;

import java.util.List;

import s9.c0_2;

// Shared composable lambda with two captured values; the field a selects which body runs.
public final class o implements ha.f {
    /**
     * Set from the last parameter of both constructors.
     */
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    /**
     * This constructor takes flags second, and the other takes them third. Both fill the same
     * fields, so new o(x, 3, y, 1) and new o(x, y, 3, 1) build the same state when y is a
     * non-numeric object.
     */
    public o(Object first, int flags, Object second, int kind) {
        this.a = kind;
        this.c = first;
        this.b = flags;
        this.d = second;
    }

    public o(Object first, Object second, int flags, int kind) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.b = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.a;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Each branch reads changed as an int, so null throws NullPointerException. The casts of c
        // and d throw ClassCastException when the kind was paired with the wrong captures.
        switch (kind) {
            case 0:
                {
                    int intValue = changed;
                    return Transition.a((Transition) this.c, d, this.b, composer, intValue);
                }
            case 1:
                {
                    int intValue = changed;
                    ha.d block = (ha.d) d;
                    int flags = this.b;
                    return CanvasKt.c((Modifier) this.c, block, flags, composer, intValue);
                }
            case 2:
                {
                    int intValue = changed;
                    return ContextMenuScope.b((ContextMenuScope) this.c, (ContextMenuColors) d, this.b, composer,
                            intValue);
                }
            case 3:
                {
                    // Here flags sit between the provider and the captured key. Most other
                    // branches pass both captures first and flags after.
                    int intValue = changed;
                    int flags = this.b;
                    Object key = d;
                    return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.c, flags, key, composer,
                            intValue);
                }
            case 4:
                {
                    int intValue = changed;
                    ha.f content = (ha.f) d;
                    int flags = this.b;
                    return CompositionLocalKt.a((ProvidedValue) this.c, content, flags, composer, intValue);
                }
            case 5:
                {
                    int intValue = changed;
                    ha.f content = (ha.f) d;
                    int flags = this.b;
                    // Same as case 4, except c must be an array of ProvidedValue rather than a
                    // single one.
                    return CompositionLocalKt.c((ProvidedValue[]) this.c, content, flags, composer, intValue);
                }
            case 6:
                {
                    int intValue = changed;
                    ha.f content = (ha.f) d;
                    int flags = this.b;
                    return CompositionLocalKt.b((CompositionLocalContext) this.c, content, flags, composer, intValue);
                }
            case 7:
                {
                    int intValue = changed;
                    return ComposableLambdaImpl.o((ComposableLambdaImpl) this.c, d, this.b, composer, intValue);
                }
            case 8:
                {
                    int intValue = changed;
                    // c holds the argument array and d the lambda, with flags passed between them.
                    // This is the same layout as case 3.
                    Object[] args = (Object[]) this.c;
                    ComposableLambdaNImpl lambda = (ComposableLambdaNImpl) d;
                    return ComposableLambdaNImpl.a(args, this.b, lambda, composer, intValue);
                }
            case 9:
                {
                    int intValue = changed;
                    ha.f content = (ha.f) d;
                    int flags = this.b;
                    return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.c, content, flags, composer,
                            intValue);
                }
            default:
                {
                    changed.intValue();
                    // OR with 1 sets the lowest bit before updateChangedFlags, so flags 2 become
                    // 3. CarouselPager receives the adjusted value where the other branches pass
                    // changed.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                    carousel.CarouselKt.CarouselPager((List) this.c, (PagerState) d, composer, updateChangedFlags);
                    return c0_2.a;
                }
        }
    }
}
