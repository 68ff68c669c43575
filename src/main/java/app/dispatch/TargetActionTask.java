package app.dispatch;

import com.inmobi.media.X5;

// Runnable that hands its target to one of three handlers, chosen by kind
public final class TargetActionTask implements Runnable {
    public final X5 target;
    public final int kind;

    public TargetActionTask(X5 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 run a and b; every other value, negative ones included, runs X5.c.
        switch (kind) {
            case 0:
                X5.a(target);
                break;
            case 1:
                X5.b(target);
                break;
            default:
                X5.c(target);
                break;
        }
    }
}
