/*
 * Writes a body of a length fixed in advance to the connection's c output, counting down the bytes
 * still owed in bytesExpected. write throws for any call that would exceed the remaining count,
 * and close throws unless the full length was written, otherwise setting the connection's d field
 * to 3.
 */
package app.cloud;

import java.net.ProtocolException;

import jb.a0_2;

import wb.g0_2;
import wb.l0_2;
import wb.q0_2;
import wb.v_2;

public final class FixedLengthSink implements l0_2 {
    public final v_2 timeout;
    public boolean closed;

    public final a0_2 connection;
    public long bytesExpected;

    public FixedLengthSink(a0_2 connection, long bytesExpected) {
        this.connection = connection;
        this.timeout = new v_2(((g0_2) connection.c).a.timeout());
        this.bytesExpected = bytesExpected;
    }

    @Override
    public final q0_2 timeout() {
        return timeout;
    }

    @Override
    public final void write(wb.k source, long byteCount) {
        try {
            if (closed) throw new IllegalStateException("closed");
            l6.k.a(source.b_4, 0L, byteCount);
            // Checked against what is still owed, not the original length: with 100 expected and
            // 60 already written, a write of 50 throws.
            if (byteCount > bytesExpected) {
                throw new ProtocolException("expected " + bytesExpected
                    + " bytes but received " + byteCount);
            }
            ((g0_2) connection.c).write(source, byteCount);
            // Subtracted only after a successful write, so a write that throws leaves the count
            // unchanged.
            bytesExpected -= byteCount;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void flush() {
        if (closed) return;
        ((g0_2) connection.c).flush();
    }

    @Override
    public final void close() {
        try {
            if (closed) return;
            // Set before the length check, so a close that throws still leaves the sink closed and
            // a later close returns quietly.
            closed = true;
            // A short body throws here, before the connection's d field is changed.
            if (bytesExpected > 0) throw new ProtocolException("unexpected end of stream");
            a0_2.f(connection, timeout);
            connection.d = 3;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions that the sink interface does not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
