/*
 * Resource that opens its source lazily from a request on a file system and holds an optional lock
 * until it is closed.
 */
package app.image;

import app.cloud.q;

import wb.e0_2;
import wb.h0_2;
import wb.s_2;

public final class StreamingResource extends Resource {
    public h0_2 cachedSource;
    public boolean closed;
    public final v.h diskLock;
    public final s_2 fileSystem;
    public final String key;
    public final e0_2 request;

    public StreamingResource(e0_2 request, s_2 fileSystem, String key, v.h diskLock) {
        this.request = request;
        this.fileSystem = fileSystem;
        this.key = key;
        this.diskLock = diskLock;
    }

    /**
     * Marks the resource closed first so that a later getSource fails. It then hands the cached
     * source and the lock, each only if present, to f0.e.a.
     */
    public final synchronized void close() {
        this.closed = true;
        h0_2 source = this.cachedSource;
        if (source != null) {
            f0.e.a(source);
        }
        v.h lockHandle = this.diskLock;
        if (lockHandle != null) {
            f0.e.a(lockHandle);
        }
    }

    public final q getResult() {
        // Always null; this resource offers its data only through getSource.
        return null;
    }

    /**
     * The first call passes fileSystem.l(request) to wb.b.d and keeps the result, and later calls
     * return it. Any call after close throws IllegalStateException.
     */
    public final synchronized wb.m getSource() {
        if (!this.closed) {
            h0_2 source = this.cachedSource;
            if (source != null) {
                return source;
            }
            this.cachedSource = wb.b.d(this.fileSystem.l(this.request));
        } else {
            throw new IllegalStateException("closed");
        }
        return this.cachedSource;
    }
}
