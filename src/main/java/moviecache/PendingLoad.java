/*
 * Pairs an Allocator and a RequestTracker for one load, with a completed flag and timestamp that
 * start as false and zero.
 */
package moviecache;

import allocation.Allocator;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

public final class PendingLoad {
    public final Allocator errorCode;
    public final RequestTracker result;
    public boolean completed;
    public long timestamp;

    public PendingLoad(final Allocator errorCode, final RequestTracker result) {
        this.errorCode = errorCode;
        this.result = result;
    }
}
