/*
 * Resolves a cache key to its file and writes data for a key.
 */
package app.cache3;

import encode.CacheKey;

import java.io.File;

import output.DataWriter;

public interface CacheFileResolver {
    File fileFor(CacheKey key);
    void write(CacheKey key, DataWriter request);
}
