package androidx.compose.animation.core;

// Shared single-argument lambda wrapping a captured function; the field a selects which body runs.
public final class m implements ha.d {
    public final int a;
    /**
     * Stored as s9.e but cast per kind: to ha.f for kind 0 and to ha.d otherwise. A capture of the
     * wrong type fails only when invoke runs.
     */
    public final s9.e b;

    public m(s9.e block, int kind) {
        this.a = kind;
        this.b = block;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.a;
        Object block = this.b;
        switch (kind) {
            case 0:
                return SuspendAnimationKt.h((ha.f) block, (AnimationScope) obj);
            default:
                return SuspendAnimationKt.e((Long) obj, (ha.d) block);
        }
    }
}
