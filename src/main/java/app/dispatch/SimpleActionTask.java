/*
 * The target and kind are bound at construction, and run makes just one call on the target, chosen
 * by kind.
 */
package app.dispatch;

import com.inmobi.media.Q5;

// Runnable that hands its target to one of four handlers, chosen by kind
public final class SimpleActionTask implements Runnable {
    public final Q5 target;

    public final int kind;

    public SimpleActionTask(Q5 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 3 or any unlisted value, such as -1, lands on Q5.d.
        switch (kind) {
            case 0:
                Q5.b(target);
                break;
            case 1:
                Q5.e(target);
                break;
            case 2:
                Q5.c(target);
                break;
            default:
                Q5.d(target);
                break;
        }
    }
}
