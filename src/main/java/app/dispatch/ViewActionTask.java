package app.dispatch;

import com.inmobi.media.L8;

// Runnable that hands its target to one of two handlers, chosen by kind
public final class ViewActionTask implements Runnable {
    public final L8 target;
    public final int kind;

    public ViewActionTask(L8 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs L8.b and every other value L8.a, the reverse of alphabetical order.
        switch (kind) {
            case 0:
                L8.b(target);
                break;
            default:
                L8.a(target);
                break;
        }
    }
}
