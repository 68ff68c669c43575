/*
 * Sends the ranged GET for a download session and starts handling its response. run turns offset
 * and length into a Range header value and issues the request with both timeouts at 60000. If the
 * result is flagged, the connection is stored on session.f before ResponseTask step 1 is posted to
 * the session's Handler. Any unflagged result goes to the listener's c and is followed by
 * session.d().
 */
package app.download;

import android.os.Handler;

import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;
import com.moloco.sdk.acm.eventprocessing.k;

import java.util.regex.Pattern;

import app.download.c;

public final class RangeRequestTask implements Runnable {
    public final int length;
    public final int offset;
    public final k session;

    public RangeRequestTask(k session, int offset, int length) {
        this.session = session;
        this.offset = offset;
        this.length = length;
    }

    public final void run() {
        k session = this.session;
        // Read only for its class-initialisation side effect.
        Pattern rangePattern = c.a;
        int offset = this.offset;
        int length = this.length;
        // Offset 100 with length 50 gives "bytes=100-149", and offset 100 with length 0 gives
        // "bytes=100-". Offset 0 with length 0, or a negative length, sends no Range value.
        String format = offset > 0 && length == 0 ? String.format("bytes=%d-", new Object[]{Integer.valueOf(offset)}) : length > 0 ? String.format("bytes=%d-%d", new Object[]{Integer.valueOf(offset), Integer.valueOf((offset + length) - 1)}) : null;
        c3.l resourceKey = (c3.l) session.a;
        RequestTracker request = t0.b.g(resourceKey.a, 60000, 60000, "GET", null, format, null, null);
        if (request.paused) {
            v3.a_2 connection = (v3.a_2) request.owner;
            session.f = connection;
            request = connection.c();
            if (request.paused) {
                ((Handler) session.d_3).post(new ResponseTask(session, 1));
                return;
            }
        }
        ((com.five_corp.ad.internal.http.client.b) session.b).c((b3.k) request.holder);
        session.d();
    }
}
