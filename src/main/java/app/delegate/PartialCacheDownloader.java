/*
 * Implements two unrelated callbacks that share the target and offset fields. a() treats target as
 * a MoviePlayer2 and offset as a playback position: it wakes the session worker for the video and
 * audio queues when they run low. It then does one of three things: stores the position, moves the
 * player to state 10 and reports completion, or moves it to state 11 and arms a stall watchdog.
 * The Xj pair treats target as a DownloadTask and offset as the byte position where the response
 * body starts in the cache file. The response overload streams the body to disk and reports
 * success, cancellation or failure, and both overloads remove the request from DownloadRegistry.
 */
package app.delegate;

import android.os.Handler;
import android.os.SystemClock;

import app.ads.MultiRoleHolder;
import app.ads.MultiRouter;
import app.view.EventRunnable;
import buffers.Allocator;
import callback.DownloadListener;
import core.ErrorCode;
import core.PlaybackError;
import download.DownloadRegistry;
import download.DownloadTask;
import events.EventDispatcher;

import com.bytedance.sdk.component.tXY.Xj.DUg;
import com.bytedance.sdk.component.tXY.Xj.Uvw;
import com.bytedance.sdk.component.tXY.Xj.tXY_2;
import com.bytedance.sdk.component.tXY.Xj.ud;
import com.five_corp.ad.internal.movie.partialcache.u1;

import moviecache.ChunkLoader;
import moviecache.FrameTimeListener;
import moviecache.LoadSession;
import moviecache.PendingLoad;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every method casts target and dereferences it at once, so an instance built with the no-argument
 * constructor must have target, and the right offset, assigned before any callback runs.
 */
public final class PartialCacheDownloader implements u1, ud {
    public Object target;
    public long offset;

    public PartialCacheDownloader(final Object target, final long offset) {
        this.target = target;
        this.offset = offset;
    }

    public PartialCacheDownloader() {}

    @Override
    public void a(final Object param) {
        final PendingLoad pendingLoad = (PendingLoad)param;
        final MoviePlayer2 seconds = (MoviePlayer2)target;
        if (seconds.state != 9) {
            return;
        }
        final long offset = this.offset;
        // The sum of timeoutUs and this position gates both queue top-ups below; with a zero
        // offset and a zero timeoutUs neither worker is woken.
        final long timeoutMs = seconds.timeoutUs + offset;
        final Allocator allocator = seconds.clock;
        // Video side: only while the clock reports a track that has not ended and the session is
        // in state 2, the worker is woken whenever fewer than 3 entries are queued.
        if (allocator.hasTrack && !allocator.ended && 0L < timeoutMs) {
            final LoadSession session = seconds.sourceLoader.session;
            if (session.state == 2) {
                final boolean needsInput;
                // The size check runs under videoLock, and wake() is called only after the lock is
                // released.
                synchronized (session.videoLock) {
                    final ArrayDeque queue = session.videoQueue;
                    if (!queue.isEmpty() && queue.pollFirst() != null) {
                        throw new ClassCastException();
                    }
                    needsInput = queue.size() < 3;
                }
                if (needsInput) {
                    session.worker.wake();
                }
            }
        }

        // The audio side mirrors the video side, but it is gated by dequePair.paused instead of
        // the clock's track flags and reads its queue under audioLock.
        if (!seconds.dequePair.paused && 0L < timeoutMs) {
            final LoadSession session2 = seconds.sourceLoader.session;
            if (session2.state == 2) {
                boolean needsInput = true;
                final Object audioLock = session2.audioLock;
                synchronized (audioLock) {
                    final ArrayDeque queue = session2.audioQueue;
                    if (!queue.isEmpty() && queue.pollFirst() != null) {
                        throw new ClassCastException();
                    }
                    if (queue.size() >= 3) {
                        needsInput = false;
                    }
                }
                if (needsInput) {
                    session2.worker.wake();
                }
            }
        }
        final Allocator allocator2 = seconds.clock;
        final boolean hasTrack = allocator2.hasTrack;
        final Handler mainHandler = seconds.mainHandler;
        final ChunkLoader chunkLoader = seconds.chunkLoader;
        final EventDispatcher dispatcher = seconds.dispatcher;
        final FrameTimeListener tracker = seconds.progressTracker;
        final MultiRoleHolder reason = seconds.loadScheduler;
        // With a positive offset, the player completes (state 10 at the end) if the video track
        // has ended or the audio side is paused, and otherwise enters state 11. With a zero or
        // negative offset only the timestamp is stored. Example: offset 500, a track present and
        // not ended, and not paused give state 11.
        if (!hasTrack || !allocator2.ended || offset <= 0L) {
            final boolean paused = seconds.dequePair.paused;
            if (!paused || offset <= 0L) {
                if (hasTrack && !allocator2.ended && 0L < offset || !paused && 0L < offset) {
                    seconds.state = 11;
                    // The watchdog is armed only if bufferConfig holds a Long and none is pending.
                    // pendingSurface serves as the Handler token, so the pause path can cancel
                    // every check with removeCallbacksAndMessages. Example: a value of 3000 at
                    // uptime 10000 gives a deadline of 13000, which PlayerTask2 type 4 checks
                    // every 500 ms.
                    final MultiRouter info = seconds.bufferConfig;
                    if (null != info) {
                        final Long bufferDuration = (Long) info.target;
                        if (null != bufferDuration && null == seconds.pendingSurface) {
                            // Arm the stall watchdog.
                            seconds.pendingSurface = new Object();
                            seconds.lastPosition = bufferDuration + SystemClock.uptimeMillis();
                            if (null != seconds.pendingSurface) {
                                // The first check runs immediately and only fails at once if the
                                // deadline already lies in the past, which requires a negative
                                // buffer value.
                                if (SystemClock.uptimeMillis() > seconds.lastPosition)
                                    seconds.sendFrontMessage(new PlaybackError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_STALL_TIMEOUT, null, null, null));
                                else
                                    seconds.playbackHandler.postAtTime(new PlayerTask2(seconds, 4), seconds.pendingSurface, SystemClock.uptimeMillis() + 500L);
                            }
                        }
                    }
                    // Stops the frame tracker, returns the pending load to the scheduler and chunk
                    // loader, posts dispatcher event 6, then posts PlayerTask2 type 1 to the main
                    // handler.
                    tracker.stopAnimator();
                    reason.stoppedFetch(pendingLoad);
                    chunkLoader.recycle(pendingLoad);
                    ((Handler) dispatcher.handler).post(new EventRunnable(dispatcher, 6));
                    mainHandler.post(new PlayerTask2(seconds, 1));
                    return;
                }
                // Non-positive offset: the position is recorded on the pending load, which stays
                // with the scheduler, and nothing is posted.
                pendingLoad.timestamp = offset;
                // Unless the scheduler is in state 1, the load's buffer queues are inspected, and
                // both are cleared when the output and input queues are empty.
                if (reason.state != 1) {
                    final Allocator buffers = pendingLoad.buffers;
                    final ArrayDeque output = (ArrayDeque) buffers.outputQueue;
                    final Iterator iterator = output.iterator();
                    if (iterator.hasNext()) {
                        iterator.next();
                        throw new ClassCastException();
                    }
                    if (output.size() == 0) {
                        final ArrayDeque input = (ArrayDeque) buffers.inputQueue;
                        final Iterator iterator1 = input.iterator();
                        if (iterator1.hasNext()) {
                            iterator1.next();
                            throw new ClassCastException();
                        }
                        if (input.size() == 0) {
                            output.clear();
                            input.clear();
                        } else {
                            while (output.size() > 1) {
                                output.pollFirst();
                            }
                        }
                    }
                }
                if (reason.state == 6) {
                    throw null;
                }
                return;
            }
        }
        // Completion path: the same hand-back of the load as in the state 11 path, then dispatcher
        // event 5 and PlayerTask2 type 0, which calls host.onPlaybackCompleted.
        seconds.state = 10;
        tracker.stopAnimator();
        reason.stoppedFetch(pendingLoad);
        chunkLoader.recycle(pendingLoad);
        ((Handler) dispatcher.handler).post(new EventRunnable(dispatcher, 5));
        mainHandler.post(new PlayerTask2(seconds, 0));
    }

    @Override
    public void Xj(final tXY_2 a_1,
                           final Uvw b_1) {
        final DownloadTask downloader = (DownloadTask)target;
        InputStream ins = null;
        RandomAccessFile randomFile = null;
        long currentOffset = this.offset;
        long expectedSize;
        DUg bg = null;
        try {
            // A null response, a false RKY() or a missing stream each report failure and return;
            // the finally block still closes resources and unregisters the request.
            if (null == b_1) {
                DownloadTask.notifyFailure(downloader, downloader.request, 601, "Network link failed.");
                return;
            }
            final boolean successful = b_1.RKY();
            if (! successful) {
                DownloadTask.notifyFailure(downloader, downloader.request, b_1.ud(), b_1.ZG());
                return;
            }
            bg = b_1.Yn();
            bg = b_1.Yn();
            if (successful && null != bg) {
                expectedSize = this.offset + bg.Xj();
                ins = bg.ud();
            } else {
                ins = null;
                expectedSize = 0L;
            }
            if (null == ins) {
                DownloadTask.notifyFailure(downloader, downloader.request, b_1.ud(), b_1.ZG());
                return;
            }
            // Mode "rw" does not truncate the file, so bytes already cached before offset stay in
            // place and each write lands at its absolute position.
            randomFile = new RandomAccessFile(downloader.cacheFile, "rw");
            final byte[] buffer = new byte[8192];
            int buffered = 0;
            long totalRead = 0L;
            // Each read fills only the rest of the 8192-byte buffer; buffered counts the bytes not
            // yet written and totalRead counts every body byte read so far.
            while (true) {
                final int read = ins.read(buffer, buffered, 8192 - buffered);
                // At end of stream, leftover bytes are written at currentOffset. The task is
                // marked complete only if jj() holds on the request and the file length equals
                // expectedSize, and success is reported either way.
                if (read == -1) {
                    if (buffered > 0) {
                        randomFile.seek(currentOffset);
                        randomFile.write(buffer, 0, buffered);
                        currentOffset += (long) buffered;
                        buffered = 0;
                    }
                    if (downloader.request.jj() && expectedSize == downloader.cacheFile.length()) {
                        DownloadTask.markComplete(downloader);
                    }
                    downloader.notifySuccess(downloader.request, b_1.ud());
                    return;
                }
                // Cancellation is checked only after a read that returned data. The bytes of that
                // read are not written, and each non-null listener gets onCancelled while the
                // DownloadListener class lock is held.
                if (downloader.cancelled) {
                    final com.bykv.vk.openvk.Xj.Xj.Xj.ud.c request = downloader.request;
                    final int code = b_1.ud();
                    synchronized (DownloadListener.class) {
                        final ArrayList listeners = downloader.listeners;
                        final int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            final DownloadListener listener = (DownloadListener) listeners.get(i);
                            if (null != listener) {
                                listener.onCancelled(request, code);
                            }
                        }
                    }
                    return;
                }
                buffered += read;
                totalRead += (long) read;
                // Flush to disk every full buffer and once the whole body has been read.
                if (totalRead % 8192L != 0L && totalRead != expectedSize - this.offset) {
                    continue;
                }
                // Example: offset 1000 and a 20000-byte body flush 8192 bytes at 1000, 8192 at
                // 9192 and the last 3616 at 17384, so currentOffset ends at 21000, which equals
                // expectedSize.
                final int position = Long.valueOf(currentOffset).intValue();
                downloader.request.uKn();
                try {
                    randomFile.seek(position);
                    randomFile.write(buffer, 0, buffered);
                } catch (final Throwable writeError) {
                    throw writeError;
                }
                currentOffset += (long) buffered;
                buffered = 0;
            }
        } catch (final Throwable e_1) {
            // Any error, including a write failure, deletes both the index file and the cache
            // file. Failure is then reported with the response's ud() value, or 601 when there is
            // no response.
            try {
                downloader.indexFile.delete();
                downloader.cacheFile.delete();
            } catch (final Throwable ignored) {
            }
            DownloadTask.notifyFailure(downloader, downloader.request, null != b_1 ? b_1.ud() : 601, e_1.getMessage());
        } finally {
            // Runs on every exit, including the early failure returns and cancellation: it closes
            // the file, stream, body and response, calls Qs() and Yn() on the request and removes
            // the request from DownloadRegistry.
            DownloadTask.closeQuietly(downloader, randomFile);
            DownloadTask.closeQuietly(downloader, ins);
            DownloadTask.closeQuietly(downloader, bg);
            DownloadTask.closeQuietly(downloader, b_1);
            downloader.request.Qs();
            downloader.request.Yn();
            DownloadRegistry.remove(downloader.request);
        }
    }

    @Override
    public void Xj(final tXY_2 a_1, final IOException e_1) {
        final DownloadTask downloader = (DownloadTask)target;
        DownloadTask.notifyFailure(downloader, downloader.request, 601, e_1.getMessage());
        DownloadRegistry.remove(downloader.request);
    }
}
