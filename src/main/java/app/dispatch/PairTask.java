/*
 * Both arguments are stored at construction and passed together, in the same order, to the handler
 * that kind selects.
 */
package app.dispatch;

import com.inmobi.media.qa_2;
import com.inmobi.media.wa_2;

import holder.ValueHolder;

// Runnable that hands two arguments to one of three handlers, chosen by kind
public final class PairTask implements Runnable {
    public final ValueHolder first;
    public final wa_2 second;
    public final int kind;

    public PairTask(ValueHolder first, wa_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 0 goes to qa_2.a, kind 1 to wa_2.a, and kind 2 or any other unlisted value ends in
        // wa_2.b.
        switch (kind) {
            case 0:
                qa_2.a(first, second);
                break;
            case 1:
                wa_2.a(first, second);
                break;
            default:
                wa_2.b(first, second);
                break;
        }
    }
}
