package app.dispatch;

import com.inmobi.media.d8;

import java.lang.ref.WeakReference;

// Runnable that hands a weak reference to one of two handlers, chosen by kind
public final class WeakRefTask implements Runnable {
    public final WeakReference reference;
    public final int kind;

    public WeakRefTask(int kind, WeakReference reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // Kind 0 runs d8.b and any other value d8.a; the reference is passed on without checking
        // whether it has been cleared.
        switch (kind) {
            case 0:
                d8.b(reference);
                break;
            default:
                d8.a(reference);
                break;
        }
    }
}
