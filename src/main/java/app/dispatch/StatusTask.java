package app.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Mc;

// Runnable that hands a target and a request status to one of two handlers,
// chosen by kind
public final class StatusTask implements Runnable {
    public final Mc target;
    public final InMobiAdRequestStatus status;
    public final int kind;

    public StatusTask(Mc target, InMobiAdRequestStatus status, int kind) {
        this.kind = kind;
        this.target = target;
        this.status = status;
    }

    @Override
    public final void run() {
        // Kind 0 runs the two-argument Mc.a and any other value Mc.b; these differ from the
        // one-argument a and b that TargetActionTask2 uses.
        switch (kind) {
            case 0:
                Mc.a(target, status);
                break;
            default:
                Mc.b(target, status);
                break;
        }
    }
}
