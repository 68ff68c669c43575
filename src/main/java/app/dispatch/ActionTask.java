package app.dispatch;

import com.inmobi.media.J0;
import com.inmobi.media.Q0;

// Runnable that hands its target to one of three handlers, chosen by kind
public final class ActionTask implements Runnable {
    public final Q0 target;
    public final int kind;

    public ActionTask(Q0 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only 0 and 1 have their own handler; every other kind value, negative ones included,
        // runs Q0.d.
        switch (kind) {
            case 0:
                J0.a(target);
                break;
            case 1:
                J0.b(target);
                break;
            default:
                Q0.d(target);
                break;
        }
    }
}
