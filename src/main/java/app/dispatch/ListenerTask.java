package app.dispatch;

import com.inmobi.media.Q0;
import com.inmobi.media.Ya;

// Runnable that hands a target and a Ya to one of two handlers, chosen by kind
public final class ListenerTask implements Runnable {
    public final Q0 target;
    public final Ya listener;
    public final int kind;

    public ListenerTask(Q0 target, Ya listener, int kind) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Kind 0 runs Q0.b and any other value Q0.c, both taking the target first and the Ya
        // second.
        switch (kind) {
            case 0:
                Q0.b(target, listener);
                break;
            default:
                Q0.c(target, listener);
                break;
        }
    }
}
