/*
 * Captures five objects and flags, then forwards them with the Composer and changed value to one
 * of three composable targets. The targets are a transition animation, a list item layout, or a
 * composable lambda implementation that takes four values. The dedicated six-argument constructor
 * always selects the third path.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Shared composable lambda with five captured values; the field a selects which body runs.
public final class t_2 implements ha.f {
    public final int a;
    public final Object c;
    public final Object e;
    public final Object f;
    public final Object d;
    public final Object g;
    public final int b;

    /**
     * Stores p1 in e, p2 in f and p3 in d. The default branch reads them back as e, f, d, then g,
     * so ComposableLambdaImpl.n receives p1 to p4 in constructor order.
     */
    public t_2(ComposableLambdaImpl lambda, Object p1, Object p2, Object p3, Object p4, int flags) {
        this.a = 2;
        this.c = lambda;
        this.e = p1;
        this.f = p2;
        this.d = p3;
        this.g = p4;
        this.b = flags;
    }

    /**
     * Fills c through g in parameter order, which matches the c, d, e, f, g order that cases 0 and
     * 1 pass on. Giving kind 2 or higher here also reaches the default branch.
     */
    public t_2(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int kind) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.b = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch reads changed as an int, so a null second argument throws
        // NullPointerException.
        switch (this.a) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    FiniteAnimationSpec animationSpec = (FiniteAnimationSpec) this.g;
                    int flags = this.b;
                    return TransitionKt.b((Transition) this.c, (Transition.TransitionAnimationState) d, e, f,
                            animationSpec, flags, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    ha.f content = (ha.f) this.g;
                    int flags = this.b;
                    return ListItemKt.b((ha.f) this.c, (ha.f) d, (ha.f) e, (ha.f) f, content, flags, composer,
                            intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.c;
                    Object p4 = this.g;
                    int flags = this.b;
                    return ComposableLambdaImpl.n(lambda, e, f, d, p4, flags, composer, intValue);
                }
        }
    }
}
