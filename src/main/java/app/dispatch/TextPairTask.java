/*
 * Both strings are handed on unchanged and in the order given to the constructor, so swapping
 * first and second changes what the chosen handler receives.
 */
package app.dispatch;

import com.inmobi.media.X5;

// Runnable that hands a target and two strings to one of four handlers,
// chosen by kind
public final class TextPairTask implements Runnable {
    public final X5 target;
    public final String first;
    public final String second;
    public final int kind;

    public TextPairTask(X5 target, String first, String second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 pick b, a and c in that order; kind 3 and every unlisted value, such as 9,
        // go to X5.d.
        switch (kind) {
            case 0:
                X5.b(target, first, second);
                break;
            case 1:
                X5.a(target, first, second);
                break;
            case 2:
                X5.c(target, first, second);
                break;
            default:
                X5.d(target, first, second);
                break;
        }
    }
}
