/*
 * Base for sources that read a body from one connection: subclasses read through its input and
 * call finishRead when the body ends normally or abortRead when it ends early. Both set the
 * connection's d field to 6 and notify the StreamListener held in its e field, if one is set.
 */
package app.cloud;

import jb.a0_2;

import wb.h0_2;
import wb.n0_2;
import wb.q0_2;
import wb.v_2;

public abstract class AbstractHttpSource implements n0_2 {
    public final v_2 timeout;
    public boolean closed;

    public final a0_2 connection;

    public AbstractHttpSource(a0_2 connection) {
        this.connection = connection;
        this.timeout = new v_2(((h0_2) connection.b_4).a.timeout());
    }

    @Override
    public final q0_2 timeout() {
        return timeout;
    }

    public final void finishRead() {
        // finishRead is legal only while d is 5; any other value throws, so a body cannot be
        // finished twice.
        if (connection.d != 5) {
            throw new IllegalStateException("state: " + connection.d);
        }
        a0_2.f(connection, timeout);
        connection.d = 6;
        StreamListener listener = (StreamListener) connection.e;
        if (listener != null) {
            listener.streamFinished(connection);
        }
    }

    public final void abortRead() {
        // A d of 6 means the body already ended, so the listener is not told a second time.
        if (connection.d == 6) return;

        connection.d = 6;
        StreamListener listener = (StreamListener) connection.e;
        if (listener != null) {
            listener.streamFailed(true, false, false);
            listener.streamFinished(connection);
        }
    }
}
