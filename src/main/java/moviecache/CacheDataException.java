/*
 * Checked exception with a message and optional cause; DataAppendTask catches it around box
 * reading.
 */
package moviecache;

public final class CacheDataException extends Exception {
    public CacheDataException(final String s) {
        super(s);
    }

    public CacheDataException(final String s, final Throwable t) {
        super(s, t);
    }
}
