/*
 * Runnable that acts on a FileCacheEntry's pending callbacks, chosen by kind. Kind 0 delivers the
 * queued callbacks: each gets the absolute file path, or an error if the entry was deleted. Any
 * other kind tears the entry down. It closes a still-reachable writer, deletes the data and
 * auxiliary files, and fails every queued callback with the DELETED_FIRST code.
 */
package app.imagecache;

import app.cache.FileHandle;

import adcore.ErrorCode;
import adcore.PlaybackError;

import com.five_corp.ad.internal.cache.m;

import diskstore.BannerRequest;

import filestore.FileWriter;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class PendingCallbackRunner implements Runnable {

    public final int kind;

    public final FileCacheEntry entry;

    public PendingCallbackRunner(FileCacheEntry fileCacheEntry,
                                 int kind) {
        this.kind = kind;
        this.entry = fileCacheEntry;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ArrayList arrayList;
                boolean deleted;
                // The list and the deleted flag are read together under the lock, so the branch
                // below matches the state in which the list was taken.
                synchronized (entry.lock) {
                    arrayList = entry.pending;
                    deleted = entry.deleted;
                    // With nothing queued, the list is left as it is and no callback runs.
                    if (arrayList.isEmpty()) {
                        return;
                    }
                    // Swapping in a new list lets the callbacks run outside the lock; callbacks
                    // added meanwhile go to the new list for a later run.
                    entry.pending = new ArrayList();
                }
                if (deleted) {
                    for (Object obj : arrayList) {
                        ((m) obj).a(new PlaybackError(
                                ErrorCode.LOCAL_CACHE_FILE_REQUEST_TO_LOAD_ALL_DATA_ALREADY_DELETED, null, null, null));
                    }
                    break;
                } else {
                    String absolutePath = entry.getAbsolutePath();
                    for (Object obj : arrayList) {
                        ((m) obj).a(absolutePath);
                    }
                    break;
                }
            default:
                // Teardown does not check or set entry.deleted; it takes the list unconditionally,
                // even when empty.
                ArrayList arrayList2;
                FileWriter fileWriter = null;
                synchronized (entry.lock) {
                    arrayList2 = entry.pending;
                    entry.pending = new ArrayList();
                    Reference reference = entry.writer;
                    if (reference != null) {
                        fileWriter = (FileWriter) reference.get();
                    }
                }
                if (fileWriter != null) {
                    // The writer is closed before its files are deleted.
                    fileWriter.close();
                }
                FileHandle dataFile = entry.dataFile;
                ((BannerRequest) dataFile.storage).delete((String) dataFile.key);
                FileHandle auxFile = entry.auxFile;
                ((BannerRequest) auxFile.storage).delete((String) auxFile.key);
                for (Object obj2 : arrayList2) {
                    ((m) obj2).a(new PlaybackError(ErrorCode.LOCAL_CACHE_FILE_REQUEST_TO_LOAD_ALL_DATA_DELETED_FIRST, null, null, null));
                }
                break;
        }
    }
}
