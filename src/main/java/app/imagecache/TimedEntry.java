/*
 * Pairs a CachedItem with a long timestamp; both are fixed at construction.
 */
package app.imagecache;

import model.CachedItem;

public final class TimedEntry {

    public final CachedItem item;

    public final long timestamp;

    public TimedEntry(CachedItem item, long timestamp) {

        this.item = item;
        this.timestamp = timestamp;
    }
}
