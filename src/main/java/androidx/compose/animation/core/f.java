/*
 * Forwards its one captured object to one of two static targets chosen by a. When a is 0 the
 * object is cast to b0_2; any other value casts it to SeekableTransitionState.
 */
package androidx.compose.animation.core;

import sa.b0_2;

// Shared no-argument lambda; the field a selects which body runs.
public final class f implements ha.a_2 {
    public final int a;
    public final Object b;

    public f(Object capture, int kind) {
        this.a = kind;
        this.b = capture;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return InfiniteTransition$run$1$1.f((b0_2) this.b);
            default:
                return SeekableTransitionState.a((SeekableTransitionState) this.b);
        }
    }
}
