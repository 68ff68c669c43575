package app.dispatch;

import com.inmobi.media.Ya;

// Runnable that hands its target to one of three handlers, chosen by kind
public final class ObjectActionTask implements Runnable {
    public final Ya target;
    public final int kind;

    public ObjectActionTask(Ya target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs c and kind 1 runs a; every other value, negative ones included, runs Ya.b.
        switch (kind) {
            case 0:
                Ya.c(target);
                break;
            case 1:
                Ya.a(target);
                break;
            default:
                Ya.b(target);
                break;
        }
    }
}
