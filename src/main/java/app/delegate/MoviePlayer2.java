/*
 * Drives movie playback for one creative by wiring a surface renderer, a partial cache loader, a
 * frame clock and a pending-load scheduler around two handlers, one on the main looper and one on
 * the given playback looper. The command methods do no work themselves: they post DispatchTask
 * messages to the playback handler, so the commands run there in the order posted.
 * sendFrontMessage puts an error ahead of them. The allocator, request tracker, scheduler and both
 * chunk loaders are built once in the constructor around the same scheduler.
 */
package app.delegate;

import ad.listener.PlayerStateMapper;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import app.ads.MultiRoleHolder;
import app.ads.MultiRouter;
import app.campaign.Creative;
import app.campaign.Range;
import app.imagecache.FileCacheEntry;
import app.moviecache.MovieCache;
import app.tasks.DispatchTask;
import app.view.HostPostTask;
import app.view.PlayerHost;

import buffers.Allocator;

import com.five_corp.ad.internal.movie.G;
import com.five_corp.ad.internal.movie.L;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import content.ContentSource;

import events.EventDispatcher;

import moviecache.ChunkLoader;
import moviecache.FrameTimeListener;
import moviecache.PartialCacheLoader;
import moviecache.PendingLoad;

import playback.PlaybackError;

import source.SourceFactory;

import java.util.ArrayDeque;

public final class MoviePlayer2 implements G, L {
    public final ChunkLoader movieCache;
    public final PartialCacheLoader sourceLoader;
    public final Allocator bufferManager;
    public final PlayerHost host;
    public final MultiRouter bufferConfig;
    public final Handler mainHandler;
    public final long timeoutUs;
    public final FrameTimeListener clock;
    public final RequestTracker dequePair;
    public final PendingLoad loadScheduler;
    public final MultiRoleHolder chunkLoader;
    public long lastPosition;
    public Object pendingResult;
    public final EventDispatcher dispatcher;
    public final VideoSurfaceListener renderer;
    public final Handler playbackHandler;
    public int state;

    public MoviePlayer2(PlayerHost host,
                        FileCacheEntry cacheEntry, ContentSource contentSource,
                        MovieCache cache, EventDispatcher dispatcher,
                        TextureView textureView,
                        Looper looper, SourceFactory sourceFactory) {
        System.identityHashCode(this);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // State starts at 1; c() and the surface callback branch on states 3 and 6.
        this.state = 1;
        this.pendingResult = null;
        this.playbackHandler = new Handler(looper);

        this.host = host;

        Creative creative = contentSource.creative;
        Range range = creative.range;
        // A creative without a range uses 2000000; otherwise startTime is multiplied by 1000, so a
        // startTime of 1500 gives 1500000.
        this.timeoutUs = range == null ? 2000000L : range.startTime * 1000L;

        this.bufferConfig = creative.bid;

        this.dispatcher = dispatcher;
        ((Handler) dispatcher.handler).post(new HostPostTask(dispatcher, 1));

        this.renderer = new VideoSurfaceListener(textureView, sourceFactory);
        // hand the renderer this player and the playback thread
        synchronized (this.renderer.lock) {
            this.renderer.surfacePending = false;
            this.renderer.listener = this;
            this.renderer.handler = this.playbackHandler;
        }

        this.sourceLoader = new PartialCacheLoader(sourceFactory, cacheEntry, contentSource, cache, this, looper);

        this.clock = new FrameTimeListener(this);

        this.bufferManager = new Allocator(3);
        this.dequePair = new RequestTracker(2);
        // The scheduler shares the allocator and request tracker, and both loaders below run on
        // the playback looper against that scheduler.
        this.loadScheduler = new PendingLoad(this.bufferManager, this.dequePair);
        this.chunkLoader = new MultiRoleHolder(this.playbackHandler.getLooper(), this.loadScheduler, this);
        this.movieCache = new ChunkLoader(this.playbackHandler.getLooper(), this.loadScheduler, this);
    }

    @Override
    public final int a_6() {
        // Divides the scheduler's timestamp by 1000 and truncates, so 2500999 becomes 2500.
        return (int) (this.loadScheduler.timestamp / 1000L);
    }

    @Override
    public final void a(Surface surface) {
        int state = this.state;
        PendingLoad loadScheduler = this.loadScheduler;
        // In states 3 and 6, every pending entry returns to the head of the free deque. Taking
        // from the tail and pushing to the head keeps the order: pending A, B, C moves C, then B,
        // then A, leaving A, B, C at the front of free. Other states leave both deques alone.
        if (state == 3) {
            RequestTracker tracker = loadScheduler.requestTracker;
            // moves pending entries to the front of the free queue until none are left
            while (true) {
                ArrayDeque pending = (ArrayDeque) tracker.pending;
                if (pending.isEmpty()) {
                    break;
                }
                ArrayDeque free = (ArrayDeque) tracker.free;
                Object item = pending.pollLast();
                androidx.media3.exoplayer.upstream.d.z(item);
                free.addFirst(item);
            }
        }
        if (state == 6) {
            RequestTracker tracker = loadScheduler.requestTracker;
            while (true) {
                ArrayDeque pending = (ArrayDeque) tracker.pending;
                if (pending.isEmpty()) {
                    break;
                }
                ArrayDeque free = (ArrayDeque) tracker.free;
                Object item = pending.pollLast();
                androidx.media3.exoplayer.upstream.d.z(item);
                free.addFirst(item);
            }
        }
    }

    @Override
    public final void a(boolean playWhenReady) {
        ContentTagListener listener = new ContentTagListener(this, playWhenReady);

        // Only posts a task, so the listener runs later on the playback thread, after commands
        // posted earlier.
        this.playbackHandler.post(new DispatchTask(4, this, listener));
    }

    @Override
    public final void b() {
        IdFilter filter = new IdFilter(this, 2);
        // b(), pause, prepare and start differ only in the code given to IdFilter: 2, 4, 1 and 3.
        this.playbackHandler.post(new DispatchTask(4, this, filter));
    }

    public final void sendFrontMessage(PlaybackError error) {
        MultiRouter router = new MultiRouter(3, this, error);
        // Posting at the front lets an error run before any command already queued on the playback
        // thread.
        this.playbackHandler.postAtFrontOfQueue(new DispatchTask(5, this, router));
    }

    @Override
    public final void c() {
        // A mapped value of 3 sets state 3. A value of 6, 7 or 8 sets state 6, starts the clock,
        // posts a host event and starts loading. Any other value returns without the scheduler
        // update at the end.
        int mapped = PlayerStateMapper.map(this.state);
        if (mapped != 3) {
            if (mapped != 6 && mapped != 7 && mapped != 8) {
                return;
            }
            this.state = 6;
            this.clock.start();
            EventDispatcher dispatcher = this.dispatcher;
            ((Handler) dispatcher.handler).post(new HostPostTask(dispatcher, 4));
            this.chunkLoader.load(this.loadScheduler);
        } else {
            this.state = 3;
        }
        // Both paths that do not return end by updating the scheduler.
        ChunkLoader.update(this.loadScheduler);
    }

    @Override
    public final void pause() {
        IdFilter filter = new IdFilter(this, 4);

        this.playbackHandler.post(new DispatchTask(4, this, filter));
    }

    @Override
    public final void prepare() {
        IdFilter filter = new IdFilter(this, 1);

        this.playbackHandler.post(new DispatchTask(4, this, filter));
    }

    @Override
    public final void release() {
    }

    @Override
    public final void start() {
        IdFilter filter = new IdFilter(this, 3);
        this.playbackHandler.post(new DispatchTask(4, this, filter));
    }
}
