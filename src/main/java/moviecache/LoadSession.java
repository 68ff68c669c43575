/*
 * Mutable per-load state read by DataAppendTask: state starts at 1, where appended data is parsed,
 * and 3, set on error, makes later appends return at once; also holds two queues with locks.
 */
package moviecache;

import app.ads.MultiRouter;
import app.dialogs.ByteBufferChain;
import java.util.ArrayDeque;

public final class LoadSession {
    public int state = 1;
    public final Object stateLock = new Object();
    public final ArrayDeque pendingQueue = new ArrayDeque<>();
    public final Object queueLock = new Object();
    public final ArrayDeque waitQueue = new ArrayDeque<>();
    public ByteBufferChain currentChunk;
    public MultiRouter decoder;
    public ComicSubscribeClickListener target;
}
