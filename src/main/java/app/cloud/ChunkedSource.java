/*
 * Reads a body sent in HTTP/1.1 chunked encoding, one chunk at a time. read parses each chunk
 * header, copies no more than the chunk's remaining bytes, and on the zero-size chunk reads the
 * trailers, hands them to the client's CookieHandler and calls finishRead. close calls abortRead
 * on a body left unread unless a helper reports true.
 */
package app.cloud;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.ProtocolException;

import jb.a0_2;

import wb.h0_2;

public final class ChunkedSource extends AbstractHttpSource {
    /**
     * Marks that no chunk header has been read yet, which differs from 0, a chunk fully used up.
     */
    private static final int NO_CHUNK_YET = -1;

    public final HttpRequest request;
    public long bytesRemaining = NO_CHUNK_YET;
    public boolean hasMoreChunks = true;

    public ChunkedSource(a0_2 connection, HttpRequest request) {
        super(connection);
        this.request = request;
    }

    @Override
    public final long read(wb.k sink, long byteCount) {
        try {
            if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            if (closed) throw new IllegalStateException("closed");
            if (!hasMoreChunks) return -1;

            // A new header is needed before the first chunk and after each chunk is used up; the
            // call on the input just below runs only in the second case.
            if (bytesRemaining == 0 || bytesRemaining == NO_CHUNK_YET) {
                if (bytesRemaining != NO_CHUNK_YET) {
                    ((h0_2) connection.b_4).N();
                }
                try {
                    bytesRemaining = ((h0_2) connection.b_4).F();
                    String lineWithExtensions = ((h0_2) connection.b_4).K(Long.MAX_VALUE).trim();
                    // Accepts a size with nothing after it or with extensions starting with ';';
                    // trailing text ';x' passes, while 'x' throws.
                    if (bytesRemaining < 0
                        || (!lineWithExtensions.isEmpty() && !lineWithExtensions.startsWith(";"))) {
                        throw new ProtocolException("expected chunk size and optional extensions" +
                            " but was \"" + bytesRemaining + lineWithExtensions + "\"");
                    }
                } catch (NumberFormatException e) {
                    // A size that fails to parse surfaces as a ProtocolException, like other
                    // malformed headers.
                    throw new ProtocolException(e.getMessage());
                }
                // A zero-size chunk ends the body; the trailers after it are read before
                // finishRead runs.
                if (bytesRemaining == 0) {
                    hasMoreChunks = false;
                    k6.q trailers = connection.B();
                    CookieHandler cookieHandler = request.client.cookieHandler;
                    if (cookieHandler != null) {
                        cookieHandler.put(request.url.uri(),
                            CookieHeaders.fromHeaders(trailers));
                    }
                    finishRead();
                }
                if (!hasMoreChunks) return -1;
            }

            // Capping at bytesRemaining keeps one read inside the current chunk: with 10 bytes
            // left and byteCount 8192, at most 10 are requested.
            long read = ((h0_2) connection.b_4).read(sink, Math.min(byteCount, bytesRemaining));
            if (read == -1) {
                // Input ended mid-chunk, so the body is marked failed before the exception.
                abortRead();
                throw new ProtocolException("unexpected end of stream");
            }
            bytesRemaining -= read;
            return read;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void close() {
        if (closed) return;
        if (hasMoreChunks) {
            boolean discarded = false;
            try {
                // keeps the IOException catch legal, the helper does not declare it
                if (false) {
                    throw (IOException) null;
                }
                discarded = l6.k.j(this, 100);
            } catch (IOException e) {
                // treated as not discarded
            }
            // A false result or an IOException from the helper leaves the body unread, so
            // abortRead reports the failure.
            if (!discarded) {
                abortRead();
            }
        }
        closed = true;
    }

    // Rethrows checked exceptions that the source interface does not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the caught Throwable is thrown unchanged; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
