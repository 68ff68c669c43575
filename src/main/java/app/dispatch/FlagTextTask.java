package app.dispatch;

import com.inmobi.media.X5;

// Runnable that hands a target, a flag and a string to one of two handlers,
// chosen by kind
public final class FlagTextTask implements Runnable {
    public final X5 target;
    public final boolean flag;
    public final String text;
    public final int kind;

    public FlagTextTask(X5 target, boolean flag, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void run() {
        // Kind 0 runs X5.b and any other value X5.a, the reverse of alphabetical order; flag and
        // text pass through unchanged.
        switch (kind) {
            case 0:
                X5.b(target, flag, text);
                break;
            default:
                X5.a(target, flag, text);
                break;
        }
    }
}
