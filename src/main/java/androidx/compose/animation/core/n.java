package androidx.compose.animation.core;

// Shared no-argument lambda over a transition; the field a selects which body runs.
public final class n implements ha.a_2 {
    public final int a;
    public final Transition b;

    public n(Transition transition, int kind) {
        this.a = kind;
        this.b = transition;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs c on the captured transition, and every other kind runs d.
        switch (this.a) {
            case 0:
                return Transition.c(this.b);
            default:
                return Transition.d(this.b);
        }
    }
}
