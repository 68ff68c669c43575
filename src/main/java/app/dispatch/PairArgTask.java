package app.dispatch;

import com.inmobi.media.Ka;
import com.inmobi.media.f5_2;
import com.inmobi.media.s_2;

// Runnable that hands a target and an argument to one of two handlers,
// chosen by kind
public final class PairArgTask implements Runnable {
    public final f5_2 target;
    public final Ka arg;
    public final int kind;

    public PairArgTask(f5_2 target, Ka arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // The handlers are in s_2, not f5_2 or Ka: kind 0 runs s_2.b and any other value s_2.d.
        switch (kind) {
            case 0:
                s_2.b(target, arg);
                break;
            default:
                s_2.d(target, arg);
                break;
        }
    }
}
