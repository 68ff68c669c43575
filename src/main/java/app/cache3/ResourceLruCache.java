/*
 * Extends LruCache, weighing each resource by its size (1 for null), and hands removed resources
 * to the pool's recycler.
 */
package app.cache3;

import encode.CacheKey;

import engine.Resource;
import engine.ResourceEngine;

import lru.LruCache;

public final class ResourceLruCache extends LruCache {
    /**
     * The constructor leaves this unset; while it is null, removed resources are dropped without
     * recycling.
     */
    public ResourceEngine pool;

    @Override
    public final int sizeOf(Object value) {
        Resource bitmap = (Resource) value;
        return bitmap == null ? 1 : bitmap.getSize();
    }

    @Override
    public final void onItemRemoved(Object key, Object value) {
        CacheKey cacheKey = (CacheKey) key;
        Resource bitmap = (Resource) value;
        ResourceEngine pool = this.pool;

        if (pool != null && bitmap != null) {
            pool.recycler.recycle(bitmap, true);
        }
    }

    public ResourceLruCache(long size) {
        super(size);
    }
}
