/*
 * Drives the progressive download of one movie resource into a file cache entry and reacts to
 * callbacks from the range request and storage layers. Its state lives under one lock: the state
 * code, the contiguous length already stored, the offset reached by the current response and the
 * open segment writer. Writes, flushes and notifications are posted to other handlers after the
 * lock is released. Data advances the stored length, and the end of a chunk either completes the
 * entry, starts another range request or pauses; errors move to state 5.
 */
package app.moviecache;

import android.os.Handler;

import app.campaign.ResourceKey;
import app.cache3.CacheSink;
import app.dispatch2.TaskRunnable;
import app.download.RangeRequestTask;
import app.download.ResponseTask;
import app.imagecache.FileCacheEntry;

import errors.ErrorCode;
import errors.PlaybackError;

import com.five_corp.ad.internal.http.movcache.h;
import com.five_corp.ad.internal.storage.n;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;
import com.moloco.sdk.acm.eventprocessing.k;

import filestore.FileWriter;
import filestore.FlushTask;
import filestore.WriteTask;

import priority.Priorities;

import java.util.ArrayList;

/**
 * MovieCache内の動画ダウンロードタスククラス
 */
public final class MovieCacheDownload
        implements com.five_corp.ad.internal.http.client.b, n, com.five_corp.ad.internal.cache.n {
    public final ResourceKey source;
    public final FileCacheEntry loader;
    public final CacheSink sink;
    public final MovieCacheObserver observer;
    public final int defaultPriority;

    /**
     * Guards the mutable fields below; methods copy what they need under it and post work only
     * after releasing it.
     */
    public final Object lock;

    public k currentTask;
    public FileWriter segmentWriter;

    public final PriorityListener priorityListener;
    public ArrayList listeners;

    public boolean lastChunkReceived;
    /**
     * Absolute file offset the current response has reached; it is set to the range start when a
     * chunk begins and advanced by each data callback.
     */
    public int bytesReceived;

    public int retryCount;

    /**
     * Bytes stored contiguously from the start of the file; it begins at the length already cached
     * and grows only when new data arrives.
     */
    public int downloadedLength;
    // 1: 待機, 2: ダウンロード中, 3: 一時停止, 4: 完了, 5: エラー
    public int state;
    public boolean finished;
    /**
     * When true, new range requests are sent with priority 0 instead of defaultPriority.
     */
    public boolean priorityPinned;

    public MovieCacheDownload(ResourceKey resourceKey, FileCacheEntry movieCacheLoader, int initialFileLength,
                       CacheSink lruCacheHolder, MovieCacheObserver cacheObserver, int defaultPriority) {
        this.source = resourceKey;
        this.loader = movieCacheLoader;
        this.downloadedLength = initialFileLength;
        this.sink = lruCacheHolder;
        this.observer = cacheObserver;
        this.defaultPriority = defaultPriority;

        this.lock = new Object();
        this.currentTask = null;
        this.segmentWriter = null;
        this.listeners = new ArrayList();
        this.lastChunkReceived = false;
        this.retryCount = 0;
        this.priorityPinned = false;

        // An entry that is already ready starts completed in state 4; otherwise it waits in state
        // 1.
        if (movieCacheLoader.isReady()) {
            this.finished = true;
            this.state = 4;
        } else {
            this.finished = false;
            this.state = 1;
        }

        this.priorityListener = new PriorityListener(this);
    }

    @Override
    public final void a() {
        FileWriter fileWriter;
        // Detaches the task and writer and sends a downloading state 2 back to waiting; the flush
        // and observer notice happen after the lock is released.
        synchronized (lock) {
            this.currentTask = null;
            fileWriter = segmentWriter;
            this.segmentWriter = null;
            if (this.state == 2) {
                this.state = 1;
            }
        }
        if (fileWriter != null) {
            fileWriter.handler.post(new FlushTask(fileWriter, 1));
        }
        observer.handler.post(new TaskRunnable(18, observer, this));
    }

    @Override
    public final void a(int byteLength) {
        boolean isOk;
        synchronized (lock) {
            // Example: with 1000 bytes stored, a length of 800 marks the last chunk as received,
            // while 1200 aborts the download.
            isOk = this.downloadedLength >= byteLength;
            if (isOk) {
                lastChunkReceived = true;
            }
        }
        if (isOk) {
            return;
        }

        ErrorCode errorCode = ErrorCode.ASSERTION_ERROR;
        abort();
    }

    @Override
    public final void a(int chunkRangeBegin, int chunkIndex, int chunkCount) {
        PlaybackError error = null;
        boolean isLastChunk;
        synchronized (lock) {
            // A chunk starting past the stored length would leave a gap; example: with 500 stored,
            // a start of 600 aborts, while 400 continues.
            if (this.downloadedLength < chunkRangeBegin) {
                error = new PlaybackError(ErrorCode.MOVIE_CACHE_PROGRESSIVE_DOWNLOADER_DISCONTINUOUS_RESPONSE_DATA, null, null, null);
            }
            // Example: chunkIndex 2 with chunkCount 3 is the last chunk; index 1 is not.
            isLastChunk = chunkIndex + 1 == chunkCount;
            lastChunkReceived = isLastChunk;
            this.bytesReceived = chunkRangeBegin;
        }
        if (error == null) {
            return;
        }

        abort();
    }

    @Override
    public final void a(int responseSize, byte[] b) {
        final FileWriter fileWriter;
        final ArrayList currentListeners;
        final int downloadedLength, bytesReceived;

        synchronized (this.lock) {
            bytesReceived = this.bytesReceived;
            downloadedLength = this.downloadedLength;
            this.bytesReceived = bytesReceived + responseSize;

            // Ignore the received data for the part which we already have.
            if (this.bytesReceived <= downloadedLength) {
                return;
            }

            fileWriter = this.segmentWriter;
            this.downloadedLength = this.bytesReceived;

            currentListeners = this.listeners;
        }

        FileWriter targetWriter;
        if (fileWriter != null) {
            targetWriter = fileWriter;
        } else {
            // With no writer open yet, one is opened at the previously stored length; a tracker
            // whose paused flag is false ends the download through c(PlaybackError).
            RequestTracker result = loader.openWriter(downloadedLength, this);
            if (!result.paused) {
                c((PlaybackError) result.holder);
                return;
            }

            targetWriter = (FileWriter) result.owner;
            synchronized (lock) {
                this.segmentWriter = targetWriter;
            }
        }

        // writerには previous downloadLength から download-result endIndex (included) の
        // データを書き込まなければならないが、そのうち下記の部分はdownload-resultの
        // 開始位置から数えて必要ない。
        int ignoreLength = downloadedLength - bytesReceived;

        // 書き込み
        targetWriter.handler.post(new WriteTask(targetWriter, b, ignoreLength, responseSize - ignoreLength));

        // Example: 400 stored, response offset 300, 150 bytes arrive: the offset becomes 450 and
        // 100 bytes are skipped, so 50 new bytes are written and passed to each listener with file
        // position 400.
        for (Object object : currentListeners) {
            ((h) object).a(b, ignoreLength, responseSize - ignoreLength, downloadedLength);
        }
    }

    @Override
    public final void a(PlaybackError error) {
        synchronized (lock) {
            state = 5;
        }
        // Records error state 5 and notifies the observer, leaving the task and writer in place.
        observer.handler.post(new TaskRunnable(18, observer, this));
    }

    @Override
    public final void b() {
        observer.handler.post(new TaskRunnable(18, observer, this));
    }

    @Override
    public final void b(PlaybackError error) {
        abort();
    }

    @Override
    public final void c() {
        final FileWriter fileWriter;
        final ArrayList currentListeners;
        final int downloadedLength;
        final boolean lastChunkReceived, priorityPinned;

        synchronized (this.lock) {
            // Acts only in state 2, so a download that was paused, finished or failed in the
            // meantime is left alone.
            if (this.state != 2) {
                return;
            }

            fileWriter = this.segmentWriter;
            downloadedLength = this.downloadedLength;

            lastChunkReceived = this.lastChunkReceived;
            priorityPinned = this.priorityPinned;
            currentListeners = this.listeners;
            // A completed download clears its task and writer under the lock, so later callbacks
            // see no active request.
            if (lastChunkReceived) {
                this.state = 4;

                this.finished = true;
                this.currentTask = null;
                this.segmentWriter = null;
            }
        }

        if (lastChunkReceived) {
            // download完了
            if (fileWriter != null) {
                fileWriter.handler.post(new FlushTask(fileWriter, 1));
            }

            for (Object object : currentListeners) {
                ((h) object).b();
            }

            // After queuing the final flush and listener calls, posts a task carrying this
            // download to the cache entry's handler.
            loader.handler.post(new TaskRunnable(loader, this));
        } else {
            for (Object object : currentListeners) {
                h listener = (h) object;
                // The first listener passing both checks gets a new range request that starts at
                // the stored length.
                if (listener.e() && listener.a(downloadedLength)) {
                    k newTask = new k(source, this, sink);
                    synchronized (lock) {
                        currentTask = newTask;
                    }

                    int range = !priorityPinned ? defaultPriority : 0;
                    ((Handler) newTask.d_3).post(new RangeRequestTask(newTask, downloadedLength, range));
                    // Returning here means each call starts at most one new request.
                    return;
                }
            }

            synchronized (lock) {
                // With no listener needing more data, the download pauses in state 3 and keeps the
                // length stored so far.
                this.state = 3;
                this.currentTask = null;
                this.segmentWriter = null;
            }

            if (fileWriter != null) {
                fileWriter.handler.post(new FlushTask(fileWriter, 1));
            }

            // 現在までのダウンロードの状態を通知する。
            for (Object object : currentListeners) {
                ((h) object).c();
            }

            observer.handler.post(new TaskRunnable(18, observer, this));
        }
    }

    @Override
    public final void c(PlaybackError error) {
        final FileWriter fileWriter;
        synchronized (lock) {
            this.currentTask = null;
            fileWriter = this.segmentWriter;
            this.segmentWriter = null;
        }

        // Unlike abort, this releases the writer and flushes it before entering error state 5.
        if (fileWriter != null) {
            fileWriter.handler.post(new FlushTask(fileWriter, 1));
        }

        synchronized (lock) {
            this.state = 5;
        }
        observer.handler.post(new TaskRunnable(18, observer, this));
    }

    @Override
    public final void d() {
        synchronized (lock) {
            // Marks the download as at its last chunk and resets the response offset to 0.
            this.lastChunkReceived = true;
            this.bytesReceived = 0;
        }
    }

    /**
     * 有効なリスナーの値のうち、rankが最も大きいものを返す。
     */
    public final int computeMinPriority() {
        // Starts at 1 and takes a listener's value whenever Priorities.rank orders it above the
        // current one, skipping listeners whose e() is false; with no such listener the result
        // stays 1.
        int minDistance = 1;

        final ArrayList currentListeners;
        synchronized (lock) {
            currentListeners = this.listeners;
        }
        for (Object object : currentListeners) {
            h listener = (h) object;
            if (!listener.e()) {
                continue;
            }

            if (Priorities.rank(minDistance) - Priorities.rank(listener.a()) < 0) {
                minDistance = listener.a();
            }
        }
        return minDistance;
    }

    public final void abort() {
        final k taskToCancel;

        synchronized (lock) {
            // Unlike c(PlaybackError), this keeps the writer open and does not notify the
            // observer.
            this.state = 5;
        }

        synchronized (lock) {
            taskToCancel = this.currentTask;
        }
        if (taskToCancel != null) {
            ((Handler) taskToCancel.d_3).postAtFrontOfQueue(new ResponseTask(taskToCancel, 0)); // abort current http
        }
    }

    public final boolean hasReadyListener() {
        final ArrayList currentListeners;
        synchronized (lock) {
            // A completed download reports false whatever its listeners say.
            if (this.state == 4) {
                return false;
            }
            currentListeners = this.listeners;
        }
        for (Object object : currentListeners) {
            h l = ((h) object);
            if (l.e()) {
                return true;
            }
        }
        return false;
    }

    public final void retry() {
        synchronized (lock) {
            // Only a paused download in state 3 returns to waiting and is announced to the
            // observer; any other state is left unchanged.
            if (state != 3) {
                return;
            }
            state = 1;
        }

        observer.handler.post(new ObserverTask(observer, 1));
    }
}
