package app.dispatch;

import com.inmobi.media.O0;
import com.inmobi.media.Q0;

import java.lang.ref.WeakReference;

// Runnable that hands a target and a weak reference to one of two handlers,
// chosen by kind
public final class WeakRefArgTask implements Runnable {
    public final Q0 target;
    public final WeakReference reference;
    public final int kind;

    public WeakRefArgTask(Q0 target, WeakReference reference, int kind) {
        this.kind = kind;
        this.target = target;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // The handlers are in O0, not Q0: kind 0 runs O0.b and any other value O0.a, with target
        // and reference passed as given.
        switch (kind) {
            case 0:
                O0.b(target, reference);
                break;
            default:
                O0.a(target, reference);
                break;
        }
    }
}
