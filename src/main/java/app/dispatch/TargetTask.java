package app.dispatch;

import com.inmobi.media.g6_2;

// Runnable that hands its target to one of two handlers, chosen by kind
public final class TargetTask implements Runnable {
    public final g6_2 target;
    public final int kind;

    public TargetTask(g6_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs g6_2.b and every other value g6_2.a, the reverse of alphabetical order.
        switch (kind) {
            case 0:
                g6_2.b(target);
                break;
            default:
                g6_2.a(target);
                break;
        }
    }
}
