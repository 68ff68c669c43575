package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

// Shared disposable-effect lambda over a transition; the field a selects which body runs.
public final class q implements ha.d {
    public final int a;
    public final Transition b;

    public q(Transition transition, int kind) {
        this.a = kind;
        this.b = transition;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 runs i and every other kind runs f. The argument must be a DisposableEffectScope,
        // or the cast throws.
        switch (this.a) {
            case 0:
                return TransitionKt.i(this.b, (DisposableEffectScope) obj);
            default:
                return TransitionKt.f(this.b, (DisposableEffectScope) obj);
        }
    }
}
