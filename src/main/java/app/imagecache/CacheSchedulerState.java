/*
 * Groups a u_2 source, a DispatchHandler and BannerRequest storage with a lock object and a
 * timestamp that starts at 0.
 */
package app.imagecache;

import com.moloco.sdk.internal.ilrd.u_2;

import app.ads.DispatchHandler;

import diskstore.BannerRequest;

public final class CacheSchedulerState {

    static {
        // Runs once at class load; the resulting string is discarded.
        CacheSchedulerState.class.toString();
    }

    public final u_2 source;

    public final DispatchHandler dispatchHandler;

    public final BannerRequest storage;

    public final Object lock;

    public long timestamp;

    public CacheSchedulerState(u_2 source, DispatchHandler dispatchHandler, BannerRequest storage) {
        this.lock = new Object();
        this.timestamp = 0;
        this.source = source;
        this.dispatchHandler = dispatchHandler;
        this.storage = storage;
    }
}
