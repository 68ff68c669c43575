/*
 * Tracks one cache entry on disk, made of a data file and an auxiliary file, and coordinates the
 * writer, readers and callbacks that wait for complete data. The lock guards complete, deleted,
 * pending and writer. Every operation checks deleted first and, if it is set, returns a failure
 * with its own ErrorCode. Callbacks queued through addCallback are drained on the handler by
 * PendingCallbackRunner, which passes each one the file's absolute path or an error. Two entries
 * are equal exactly when their data file keys are equal.
 */
package app.imagecache;

import android.os.Handler;

import adcore.ErrorCode;
import adcore.PlaybackError;

import com.five_corp.ad.internal.cache.m;
import com.five_corp.ad.internal.storage.n;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import app.cache3.TaskDispatcher;
import app.dialogs.LoadingDialog;
import app.cache.FileHandle;

import diskstore.BannerRequest;

import filestore.FileReader;
import filestore.FileWriter;
import filestore.FlushTask;

import moviecache.ComicSubscribeClickListener;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class FileCacheEntry {

    public final FileHandle auxFile;

    public final FileHandle dataFile;

    public final Object lock;

    public final Handler handler;

    /**
     * True once the data is fully downloaded; together with deleted, it decides whether
     * addCallback dispatches right away.
     */
    public boolean complete;

    /**
     * Callbacks waiting for the data; PendingCallbackRunner swaps in a fresh list whenever it
     * drains this one.
     */
    public ArrayList pending;

    /**
     * Weak, so the entry does not keep a finished writer alive; openReader and the deletion runner
     * use it only if it is still reachable.
     */
    public WeakReference<FileWriter> writer;

    public BitmapFileLoader loader;

    public boolean deleted;

    public FileCacheEntry(Handler handler, FileHandle dataFile,
                          FileHandle auxFile, boolean complete) {
        this.lock = new Object();
        this.handler = handler;
        this.dataFile = dataFile;
        this.auxFile = auxFile;
        this.complete = complete;
        this.deleted = false;
        this.pending = new ArrayList();
        this.loader = null;
        this.writer = null;
    }

    public final RequestTracker openWriter(int i, final n callback) {
        // The writer is built before taking the lock, so on a deleted entry it is created and then
        // dropped while the call returns the failure.
        final FileWriter fileWriter = new FileWriter(i, (String) this.dataFile.key, (BannerRequest) this.dataFile.storage, this.handler, callback,
                (TaskDispatcher) this.dataFile.dispatcher);
        synchronized (this.lock) {
            if (this.deleted) {
                return new RequestTracker(false, new PlaybackError(
                        ErrorCode.LOCAL_CACHE_FILE_OPEN_FIVE_FILE_WRITER_ALREADY_DELETED, null, null,
                        null), null);
            }
            this.writer = new WeakReference<>(fileWriter);
        }
        return new RequestTracker(true, null, fileWriter);
    }

    /**
     * If a writer is still reachable, a FlushTask is posted on that writer's own handler before a
     * new FileReader over the same key is returned; deletion is the only failure case.
     */
    public final RequestTracker openReader(int i, final ComicSubscribeClickListener listener) {
        FileWriter openWriter;
        synchronized (this.lock) {
            if (this.deleted) {
                return new RequestTracker(false, new PlaybackError(
                        ErrorCode.LOCAL_CACHE_FILE_OPEN_FIVE_FILE_READER_ALREADY_DELETED, null, null,
                        null), null);
            }
            Reference<FileWriter> reference = this.writer;
            openWriter = null;
            if (reference != null) {
                openWriter = reference.get();
            }
        }
        if (openWriter != null) {
            openWriter.handler.post(new FlushTask(openWriter, 0));
        }
        return new RequestTracker(true, null, new FileReader(i, (String) this.dataFile.key,
                (BannerRequest) this.dataFile.storage,
                this.handler, listener));
    }

    /**
     * The callback is always queued. A runner is posted only when the entry is already complete or
     * deleted, so in that case the callback is answered at once with the path or an error;
     * otherwise it waits in pending.
     */
    public final void addCallback(m callback) {
        synchronized (this.lock) {
            this.pending.add(callback);
            if (!this.complete && !this.deleted) {
                return;
            }
        }
        this.handler.post(new PendingCallbackRunner(this, 0));
    }

    /**
     * The lock covers only the deleted check; the disk queries run outside it. If the file does
     * not exist, the result is a successful size of 0. Otherwise the storage's getFileSize result
     * is returned unchanged, including any failure.
     */
    public final RequestTracker getDownloadedSize() {
        synchronized (this.lock) {
            if (this.deleted) {
                return new RequestTracker(
                        false, new PlaybackError(ErrorCode.LOCAL_CACHE_FILE_GET_DOWNLOADED_FILE_SIZE_BYTE_ALREADY_DELETED, null, null, null
                        ), null);
            }
        }
        FileHandle file = this.dataFile;
        RequestTracker result = ((BannerRequest) file.storage).exists((String) file.key);
        if (!result.paused) {
            return new RequestTracker(false, (PlaybackError) result.holder, null);
        }
        return !(boolean) result.owner
                ? new RequestTracker(true, null, 0)
                : ((BannerRequest) file.storage).getFileSize((String) file.key);
    }

    public final String getAbsolutePath() {
        FileHandle file = this.dataFile;
        BannerRequest bannerRequest = (BannerRequest) file.storage;
        bannerRequest.getClass();
        // Built from the storage directory and the data file key, without checking that the file
        // exists.
        return new File((File) bannerRequest.directory, (String) file.key).getAbsolutePath();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && FileCacheEntry.class == obj.getClass()) {
            return ((String) ((FileCacheEntry) obj).dataFile.key).equals((String) this.dataFile.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((String) this.dataFile.key).hashCode();
    }

    public final boolean isAvailable() {
        synchronized (this.lock) {
            // Available means complete and not deleted; both are read under the same lock so the
            // pair is consistent.
            return !this.deleted && this.complete;
        }
    }

    public final LoadingDialog setReadable() {
        synchronized (this.lock) {
            if (this.deleted) {
                return new LoadingDialog(false, new PlaybackError(
                        ErrorCode.LOCAL_CACHE_FILE_SET_READABLE_ALREADY_DELETED, null,
                        null, null), null);
            }
        }
        FileHandle handle = this.dataFile;
        BannerRequest storage = (BannerRequest) handle.storage;
        String key = (String) handle.key;
        // Only an error from exists stops the call here; the returned existence value itself is
        // not checked.
        RequestTracker result = storage.exists(key);
        if (!result.paused) {
            return new LoadingDialog(false, (PlaybackError) result.holder, null);
        }
        BannerRequest fileStorage = (BannerRequest) handle.storage;
        File file = new File((File) fileStorage.directory, key);
        try {
            // setReadable(true, false) grants read permission to all users, not just the owner; a
            // false return and a SecurityException map to different ErrorCodes.
            if (file.setReadable(true, false)) {
                return new LoadingDialog(true, null, null);
            }
            return new LoadingDialog(false, new PlaybackError(
                        ErrorCode.FIVE_DIRECTORY_SET_READABLE_FAILED, "File path: " + file.getAbsolutePath(),
                        null, null), null);
        } catch (SecurityException e) {
            return new LoadingDialog(false, new PlaybackError(
                    ErrorCode.FIVE_DIRECTORY_SET_READABLE_SECURITY_EXCEPTION, "File path: " + file.getAbsolutePath(),
                    e, null), null);
        }
    }
}
