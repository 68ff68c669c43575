package app.dispatch;

import com.inmobi.media.Mc;

// Runnable that hands its target to one of three handlers, chosen by kind
public final class TargetActionTask2 implements Runnable {
    public final Mc target;
    public final int kind;

    public TargetActionTask2(Mc target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs b and kind 1 runs a; every other value, negative ones included, runs Mc.c.
        switch (kind) {
            case 0:
                Mc.b(target);
                break;
            case 1:
                Mc.a(target);
                break;
            default:
                Mc.c(target);
                break;
        }
    }
}
