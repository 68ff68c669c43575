/*
 * Binds one SeekableTransitionState to a call that takes a Long. invoke unboxes the argument and
 * passes the state and the value to SeekableTransitionState.c when a is 0, or to
 * SeekableTransitionState.b for any other a.
 */
package androidx.compose.animation.core;

// Shared single-argument lambda over a seekable transition; the field a selects which body runs.
public final class i implements ha.d {
    public final int a;
    public final SeekableTransitionState b;

    public i(SeekableTransitionState seekableTransitionState, int kind) {
        this.a = kind;
        this.b = seekableTransitionState;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.a;
        // A null argument throws NullPointerException at longValue in either branch.
        Long l = (Long) obj;
        switch (kind) {
            case 0:
                long longValue = l.longValue();
                return SeekableTransitionState.c(this.b, longValue);
            default:
                long longValue2 = l.longValue();
                return SeekableTransitionState.b(this.b, longValue2);
        }
    }
}
