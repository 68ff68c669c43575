/*
 * Delegates all reads, skips and close to a wrapped stream, while available() reports 1073741824
 * until a read reaches end of stream.
 */
package app.image;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    // Reports a large available count until the wrapped stream reaches its end.
    public int remaining = 1073741824;
    public final InputStream stream;

    public LimitedInputStream(InputStream inputStream) {
        this.stream = inputStream;
    }

    public final int available() {
        return this.remaining;
    }

    public final void close() throws IOException {
        this.stream.close();
    }

    public final int read() throws IOException {
        int read = this.stream.read();
        // Any read variant returning -1 drops available() to 0 for good. skip never changes it,
        // even when skipping reaches the end.
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }

    public final int read(byte[] buffer) throws IOException {
        int read = this.stream.read(buffer);
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }

    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.stream.read(buffer, offset, length);
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }

    /**
     * mark and reset are not overridden, so InputStream's defaults apply.
     */
    public final long skip(long count) throws IOException {
        return this.stream.skip(count);
    }
}
