/*
 * Wraps a byte array as content, reporting it through d, its length through a and its type through
 * b.
 */
package client.plugins;

public final class ByteArrayContent extends f8.b {
    public final Object bytes;
    public final e8.g contentType;
    public final long contentLength;

    public ByteArrayContent(e8.g contentType, Object bytes) {
        this.bytes = bytes;
        this.contentType = (contentType == null) ? e8.e.a : contentType;
        // bytes must be a byte array, or this cast fails; the length is fixed here.
        this.contentLength = ((byte[]) bytes).length;
    }

    @Override
    public final byte[] d() {
        return (byte[]) bytes;
    }

    @Override
    public final Long a() {
        return contentLength;
    }

    @Override
    public final e8.g b() {
        return contentType;
    }
}
