/*
 * Writes a body in HTTP/1.1 chunked encoding to the connection's c output: each non-empty write
 * becomes one chunk framed by CRLFs, and close appends the terminating zero-size chunk, then sets
 * the connection's d field to 3.
 */
package app.cloud;

import jb.a0_2;

import wb.g0_2;
import wb.l0_2;
import wb.q0_2;
import wb.v_2;

public final class ChunkedSink implements l0_2 {
    public final v_2 timeout;
    public boolean closed;

    public final a0_2 connection;

    public ChunkedSink(a0_2 connection) {
        this.connection = connection;
        this.timeout = new v_2(((g0_2) connection.c).a.timeout());
    }

    @Override
    public final q0_2 timeout() {
        return timeout;
    }

    @Override
    public final void write(wb.k source, long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        // Skipped because an empty chunk would mark the end of the whole body.
        if (byteCount == 0) return;

        ((g0_2) connection.c).p(byteCount);
        ((g0_2) connection.c).L("\r\n");
        ((g0_2) connection.c).write(source, byteCount);
        ((g0_2) connection.c).L("\r\n");
    }

    @Override
    public final synchronized void flush() {
        if (closed) return;
        ((g0_2) connection.c).flush();
    }

    @Override
    public final synchronized void close() {
        if (closed) return;
        // Set before writing, so a second close does not emit the terminator again.
        closed = true;
        ((g0_2) connection.c).L("0\r\n\r\n");
        a0_2.f(connection, timeout);
        connection.d = 3;
    }
}
