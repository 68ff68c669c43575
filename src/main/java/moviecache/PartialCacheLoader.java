/*
 * Holds the collaborators of a partial-cache load and hands tasks to a Handler. postLoad queues a
 * task at the back of the handler's queue and postLoadAtFront at its front, each wrapped in a
 * CommentViewHolder with flag 0 or 1. Until handler is assigned, both methods drop the task, and
 * an IllegalStateException from posting is caught so the caller never sees it.
 */
package moviecache;

import android.os.Handler;
import android.os.Looper;
import app.delegate.MoviePlayer2;
import app.imagecache.FileCacheEntry;
import com.five_corp.ad.internal.movie.partialcache.d;
import com.five_corp.ad.internal.movie.partialcache.u1;
import policy.ErrorPolicy;
import scheduling.LoadScheduler;
import source.MovieSource;

public final class PartialCacheLoader implements d {
    public final MovieSource sourceFactory;
    public final FileCacheEntry dataSource;
    public final LoadScheduler loadScheduler;
    public final ErrorPolicy errorPolicy;
    /**
     * Load errors found by DataAppendTask are passed here through sendFrontMessage.
     */
    public final MoviePlayer2 eventSink;
    public final Looper looper;
    public Handler handler;
    public LoadSession session;

    public PartialCacheLoader(final MovieSource sourceFactory, final FileCacheEntry dataSource, final LoadScheduler loadScheduler, final ErrorPolicy errorPolicy, final MoviePlayer2 eventSink, final Looper looper) {
        this.sourceFactory = sourceFactory;
        this.dataSource = dataSource;
        this.loadScheduler = loadScheduler;
        this.errorPolicy = errorPolicy;
        this.eventSink = eventSink;
        this.looper = looper;
    }

    public final void postLoad(final u1 u1) {
        final Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        try {
            handler.post(new CommentViewHolder(this, u1, 0));
        }
        catch (IllegalStateException ex) {}
    }

    public final void postLoadAtFront(final u1 u1) {
        final Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        try {
            handler.postAtFrontOfQueue(new CommentViewHolder(this, u1, 1));
        }
        catch (IllegalStateException ex) {}
    }
}
