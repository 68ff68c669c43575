package app.dispatch;

import com.inmobi.media.X5;

// Runnable that hands a target and a string to one of two handlers, chosen by kind
public final class TextActionTask implements Runnable {
    public final X5 target;
    public final String text;
    public final int kind;

    public TextActionTask(X5 target, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        // Kind 0 runs X5.a and any other value runs X5.b; the string is passed on as given, null
        // included.
        switch (kind) {
            case 0:
                X5.a(target, text);
                break;
            default:
                X5.b(target, text);
                break;
        }
    }
}
