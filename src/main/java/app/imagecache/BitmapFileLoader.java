/*
 * Loads a cached image file as a Bitmap and hands the result to every waiting target. As an m
 * callback, it receives either a file path to decode or a PlaybackError from the cache layer.
 * Targets wait in a k collection. On completion, that collection is drained under the lock and
 * replaced with an empty one. Each drained target then gets a TaskRunnable posted on the handler:
 * kind 11 carries the bitmap and kind 10 carries the error.
 */
package app.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import app.dispatch2.TaskRunnable;

import adcore.ErrorCode;
import adcore.PlaybackError;

import com.android.billingclient.api.k;
import com.five_corp.ad.internal.cache.e;
import com.five_corp.ad.internal.cache.m;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BitmapFileLoader implements m {

    /**
     * Held weakly so the decoded bitmap can still be garbage-collected; null until the first
     * successful decode.
     */
    public WeakReference<Bitmap> bitmapReference;

    public final Object lock;

    public final String url;

    public final Handler handler;

    /**
     * Targets waiting for the current load; swapped for a fresh k of capacity 10 every time
     * results are delivered.
     */
    public k pendingTargets;

    public boolean loading;

    public final FileCacheEntry entry;

    public BitmapFileLoader(FileCacheEntry fileCacheEntry, String str, Handler handler) {
        this.lock = new Object();
        this.entry = fileCacheEntry;
        this.url = str;
        this.handler = handler;
        this.loading = false;
        this.bitmapReference = null;
        this.pendingTargets = new k((byte) 0, 10);
    }

    @Override
    public final void a(PlaybackError error) {
        // Errors from the cache layer take the same delivery path as decode failures.
        deliverError(error);
    }

    @Override
    public final void a(String str) {
        RequestTracker result;
        try {
            // decodeFile returns null for data it cannot decode; that case and an OutOfMemoryError
            // are both turned into a failed RequestTracker with a distinct ErrorCode.
            Bitmap decodeFile = BitmapFactory.decodeFile(str);
            if (decodeFile == null) {
                result = new RequestTracker(false, new PlaybackError(
                        ErrorCode.BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_INVALID_IMAGE, "BitmapFactory.decodeFile return null: URL: " + this.url + ".", null, null), null);
            } else {
                result = new RequestTracker(true, null, decodeFile);
            }
        } catch (OutOfMemoryError e) {
            result = new RequestTracker(false, new PlaybackError(
                    ErrorCode.BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_OUT_OF_MEMORY_ERROR, android.support.v4.media.a_2.l("BitmapFactory.decodeFile raise OutOfMemoryError: URL: ", this.url, "."), e, null), null);
        }
        // Here paused works as the success flag: it is true only in the branch that produced a
        // non-null bitmap, so owner holds the Bitmap and holder holds the error otherwise.
        if (!result.paused) {
            deliverError((PlaybackError) result.holder);
            return;
        }
        ArrayList arrayList;
        // Copying and replacing the targets under the lock means a target added concurrently lands
        // either in this batch or in the new k, never in both; posting happens after the lock is
        // released.
        synchronized (this.lock) {
            this.loading = false;
            this.bitmapReference = new WeakReference<>((Bitmap) result.owner);
            k targets = this.pendingTargets;
            targets.getClass();
            arrayList = new ArrayList();
            targets.b(arrayList);
            this.pendingTargets = new k((byte) 0, 10);
        }
        for (Object obj : arrayList) {
            this.handler.post(new TaskRunnable(11, (e) obj, false, (Bitmap) result.owner));
        }
    }

    /**
     * Clears loading and empties the pending targets in the same way as a success, but posts kind
     * 10 runnables carrying the error; no bitmap reference is stored.
     */
    public final void deliverError(PlaybackError error) {
        ArrayList arrayList;
        synchronized (this.lock) {
            this.loading = false;
            k targets = this.pendingTargets;
            targets.getClass();
            arrayList = new ArrayList();
            targets.b(arrayList);
            this.pendingTargets = new k((byte) 0, 10);
        }
        for (Object obj : arrayList) {
            this.handler.post(new TaskRunnable(10, (e) obj, false, error));
        }
    }

}
