/*
 * Runs one player command on a MoviePlayer2, chosen by type and guarded by the player's current
 * state. Type 1 builds a new load session, type 0 starts the frame tracker, type 2 resets the
 * player and prepares again, type 3 resumes, and any other type pauses. Types 1, 0 and 3 compare
 * raw state values, while type 2 and the pause path switch on PlayerStateMapper.ordinal. Host
 * callbacks are posted to the main handler as PlayerTask2 runnables, and dispatcher events go out
 * as EventRunnable posts.
 */
package app.delegate;

import ad.listener.PlayerStateMapper;
import app.ads.MultiRouter;
import app.view.EventRunnable;

import android.animation.TimeAnimator;
import android.os.Handler;
import android.os.SystemClock;

import buffers.Allocator;
import core.ErrorCode;
import core.PlaybackError;
import events.EventDispatcher;

import com.five_corp.ad.internal.movie.partialcache.u1;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import moviecache.FrameTimeListener;
import moviecache.LoadSession;
import moviecache.LoaderTask;
import moviecache.PartialCacheLoader;
import moviecache.PendingLoad;

import java.util.ArrayDeque;

public final class PlayerEventHandler implements u1 {
    public final int type;
    public final MoviePlayer2 player;

    public PlayerEventHandler(final MoviePlayer2 player, final int type) {
        this.type = type;
        this.player = player;
    }

    @Override
    public void a(final Object param) {
        final PendingLoad pendingLoad = (PendingLoad) param;
        switch (type) {
            case 1:
                final MoviePlayer2 player2 = this.player;
                final PartialCacheLoader loader = player2.sourceLoader;
                // Acts only from state 1, which the reset path sets. The state becomes 2 before
                // the work, so a repeated call does nothing.
                if (1 == player2.state) {
                    player2.state = 2;
                    try {
                        // If the loader already has a handler, LoaderTask type 1 runs there and is
                        // waited for before the session and handler are replaced. LoaderTask type
                        // 0 is then posted to the new handler on the loader's looper. Any failure
                        // reports PREPARE_FAILED and leaves the state at 2.
                        if (null != loader.handler) {
                            loader.postAndWait(new LoaderTask(loader, 1));
                        }
                        loader.session = new LoadSession();
                        loader.handler = new Handler(loader.looper);
                        loader.post(new LoaderTask(loader, 0));
                    } catch (final Throwable e) {
                        player2.sendFrontMessage(new PlaybackError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_PREPARE_FAILED, null, e, null));
                    }
                }
                return;
            case 0:
                final MoviePlayer2 player3 = this.player;
                // Acts only from state 8; the resulting state 9 is the one
                // PartialCacheDownloader.a() requires before it acts.
                if (8 != player3.state) return;
                player3.state = 9;
                final long timestamp = pendingLoad.timestamp;
                final FrameTimeListener tracker = player3.progressTracker;
                // The tracker restarts from the load's timestamp, with lastTime zeroed and
                // firstFrame set. A new TimeAnimator drives it, with the tracker itself as the
                // time listener.
                tracker.startTime = timestamp;
                tracker.lastTime = 0L;
                tracker.firstFrame = true;
                tracker.animator = new TimeAnimator();
                tracker.animator.setTimeListener(tracker);
                tracker.animator.start();

                final EventDispatcher msg = player3.dispatcher;
                ((Handler) msg.handler).post(new EventRunnable(msg, 3));
                break;
            case 2:
                final MoviePlayer2 player0 = this.player;
                try {
                    // The reset runs regardless of state; removing all callbacks and messages on
                    // playbackHandler also drops any pending watchdog check.
                    pendingLoad.timestamp = 0L;
                    player0.playbackHandler.removeCallbacksAndMessages(null);
                    player0.state = 1;
                    player0.progressTracker.stopAnimator();
                    // For mapped scheduler ordinals 2 to 7 the throw lands in the catch below,
                    // which reports RELEASE_FAILED and leaves the queues as they were.
                    switch (PlayerStateMapper.ordinal(player0.loadScheduler.state)) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            throw null;
                        default:
                            // Otherwise LoaderTask type 1 runs synchronously, then both queue
                            // pairs are emptied and the ended and paused flags are reset.
                            final PartialCacheLoader loader2 = player0.sourceLoader;
                            if (null != loader2.handler) {
                                loader2.postAndWait(new LoaderTask(loader2, 1));
                            }
                            final Allocator allocator = player0.clock;
                            ((ArrayDeque)allocator.inputQueue).clear();
                            ((ArrayDeque)allocator.outputQueue).clear();
                            allocator.ended = false;
                            final RequestTracker requests = player0.dequePair;
                            ((ArrayDeque)requests.inputQueue).clear();
                            ((ArrayDeque)requests.outputQueue).clear();
                            requests.paused = false;
                    }
                } catch (final Throwable e2) {
                    player0.sendFrontMessage(new PlaybackError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_RELEASE_FAILED, null, e2, null));
                }
                // prepare() is called whether or not the reset failed.
                player0.prepare();
                break;
            case 3:
                final MoviePlayer2 player = this.player;
                final int state = player.state;
                final Handler handler = player.mainHandler;
                // From state 12 the player moves to 11 and re-arms the stall watchdog exactly as
                // PartialCacheDownloader.a() does. From state 5 it moves to 6 and resumes the
                // renderer. Both post PlayerTask2 type 2 so the host gets onPlaybackStarted, and
                // any other state is ignored.
                if (12 == state) {
                    player.state = 11;
                    final MultiRouter info = player.bufferConfig;
                    if (null != info) {
                        final Long bufferDuration = (Long) info.target;
                        if (null != bufferDuration && null == player.pendingSurface) {
                            // Arm the stall watchdog.
                            player.pendingSurface = new Object();
                            player.lastPosition = bufferDuration + SystemClock.uptimeMillis();
                            if (null != player.pendingSurface) {
                                if (SystemClock.uptimeMillis() > player.lastPosition)
                                    player.sendFrontMessage(new PlaybackError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_STALL_TIMEOUT, null, null, null));
                                else
                                    player.playbackHandler.postAtTime(new PlayerTask2(player, 4), player.pendingSurface, SystemClock.uptimeMillis() + 500L);
                            }
                        }
                    }
                    handler.post(new PlayerTask2(player, 2));
                } else {
                    if (state != 5) return;
                    player.state = 6;
                    player.renderer.resume();
                    handler.post(new PlayerTask2(player, 2));
                }
                break;
            default:
                final MoviePlayer2 player4 = this.player;
                // Pause path: for mapped ordinals 5 to 8 the host is told through PlayerTask2 type
                // 3, the state becomes 5, the tracker stops, event 4 is posted and the pending
                // load is returned to the scheduler and chunk loader.
                final int state2 = PlayerStateMapper.ordinal(player4.state);
                final Handler handler2 = player4.mainHandler;
                switch (state2) {
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        handler2.post(new PlayerTask2(player4, 3));
                        player4.state = 5;
                        player4.progressTracker.stopAnimator();

                        final EventDispatcher msg0 = player4.dispatcher;
                        ((Handler) msg0.handler).post(new EventRunnable(msg0, 4));

                        player4.loadScheduler.stoppedFetch(pendingLoad);
                        player4.chunkLoader.recycle(pendingLoad);
                        break;
                    case 10:
                        // For mapped ordinal 10 the state becomes 12. The watchdog is cancelled by
                        // removing every message posted with the pendingSurface token and then
                        // clearing the token, so a later resume can arm a new one.
                        handler2.post(new PlayerTask2(player4, 3));
                        player4.state = 12;
                        final Object pendingSurface = player4.pendingSurface;
                        if (null != pendingSurface) {
                            player4.playbackHandler.removeCallbacksAndMessages(pendingSurface);
                            player4.pendingSurface = null;
                        }
                        break;
                }
        }
    }
}
