package androidx.compose.animation.core;

// Shared no-argument lambda over an animation state; the field a selects which body runs.
public final class k implements ha.a_2 {
    public final int a;
    public final AnimationState b;

    public k(int kind, AnimationState animationState) {
        this.a = kind;
        this.b = animationState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs d on the captured state, and every other kind runs j.
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.d(this.b);
            default:
                return SuspendAnimationKt.j(this.b);
        }
    }
}
