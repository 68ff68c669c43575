/*
 * Kind is fixed when the task is built, so posting the same task twice runs the same handler twice
 * on the same target.
 */
package app.dispatch;

import com.inmobi.media.K1;

// Runnable that hands its target to one of five handlers, chosen by kind
public final class ChoiceTask implements Runnable {
    public final K1 target;
    public final int kind;

    public ChoiceTask(K1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 2 and 3 map to f and e, not in letter order; kind 4 or any unlisted value,
        // including negatives, reaches K1.g.
        switch (kind) {
            case 0:
                K1.c(target);
                break;
            case 1:
                K1.d(target);
                break;
            case 2:
                K1.f(target);
                break;
            case 3:
                K1.e(target);
                break;
            default:
                K1.g(target);
                break;
        }
    }
}
