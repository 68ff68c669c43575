/*
 * Reads a body of known length, counting down bytesRemaining and calling finishRead when it
 * reaches zero. Each read stops at the remaining count, an early end of input calls abortRead and
 * throws, and close calls abortRead unless a helper reports true for the unread rest.
 */
package app.cloud;

import java.io.IOException;
import java.net.ProtocolException;

import jb.a0_2;

import wb.h0_2;

public final class FixedLengthSource extends AbstractHttpSource {
    public long bytesRemaining;

    public FixedLengthSource(a0_2 connection, long length) {
        super(connection);
        this.bytesRemaining = length;
        // A zero-length body has nothing to read, so it ends in the constructor; finishRead throws
        // unless the connection's d field is already 5.
        if (bytesRemaining == 0) {
            finishRead();
        }
    }

    @Override
    public final long read(wb.k sink, long byteCount) {
        try {
            if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            if (closed) throw new IllegalStateException("closed");
            if (bytesRemaining == 0) return -1;

            // With 30 bytes remaining and byteCount 8192, at most 30 bytes are requested, so the
            // read never passes the body's end.
            long read = ((h0_2) connection.b_4).read(sink, Math.min(bytesRemaining, byteCount));
            if (read == -1) {
                abortRead();
                throw new ProtocolException("unexpected end of stream");
            }

            bytesRemaining -= read;
            if (bytesRemaining == 0) {
                finishRead();
            }
            return read;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void close() {
        if (closed) return;

        // A body read to its end needs neither the helper nor abortRead.
        if (bytesRemaining != 0) {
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
            // A false result or an IOException from the helper leaves bytes unread, so the failure
            // is reported through abortRead.
            if (!discarded) {
                abortRead();
            }
        }

        closed = true;
    }

    // Rethrows checked exceptions that the source interface does not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
