/*
 * Reads a body with no declared length until the input ends, which counts as a normal end and
 * calls finishRead; closing before that point calls abortRead.
 */
package app.cloud;

import jb.a0_2;

import wb.h0_2;

public final class UnknownLengthSource extends AbstractHttpSource {
    public boolean finished;

    public UnknownLengthSource(a0_2 connection) {
        super(connection);
    }

    @Override
    public final long read(wb.k sink, long byteCount) {
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (closed) throw new IllegalStateException("closed");
        // finished keeps finishRead from running twice when read is called again after the end.
        if (finished) return -1;

        long read = ((h0_2) connection.b_4).read(sink, byteCount);
        if (read == -1) {
            finished = true;
            finishRead();
            return -1;
        }
        return read;
    }

    @Override
    public final void close() {
        if (closed) return;
        if (!finished) {
            abortRead();
        }
        closed = true;
    }
}
