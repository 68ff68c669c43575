/*
 * Drives a download session one Handler message at a time, with step choosing the stage. Step 1
 * reads the response code from the connection that RangeRequestTask left on session.f. It reports
 * range details to the listener and, when a body follows, posts a step-2 task. Any other step
 * value except 0 reads one chunk and reposts itself until the stream ends. Each path that stops
 * calls session.d(), and step 0 calls the listener's a() before doing so.
 */
package app.download;

import android.os.Handler;

import b3.l;

import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;
import com.moloco.sdk.acm.eventprocessing.k;

import java.util.regex.Pattern;

import app.download.c;

public final class ResponseTask implements Runnable {
    public final k session;
    public final int step;

    public ResponseTask(k session, int step) {
        this.step = step;
        this.session = session;
    }

    public final void run() {
        switch (this.step) {
            case 0:
                k session = this.session;
                ((com.five_corp.ad.internal.http.client.b) session.b).a();
                session.d();
                return;
            case 1:
                k session2 = this.session;
                RequestTracker fetchResponseCode = ((v3.a_2) session2.f).e();
                com.five_corp.ad.internal.http.client.b listener = (com.five_corp.ad.internal.http.client.b) session2.b;
                // An unflagged tracker carries a b3.k in its holder, and that goes to the listener
                // as the failure.
                if (!fetchResponseCode.paused) {
                    listener.c((b3.k) fetchResponseCode.holder);
                    session2.d();
                    return;
                }
                int responseCode = (Integer) fetchResponseCode.owner;
                Handler handler = (Handler) session2.d_3;
                if (responseCode == 206) {
                    v3.a_2 connection = (v3.a_2) session2.f;
                    String contentRange = null;
                    // A failing header lookup leaves contentRange null, so c.a gets the same input
                    // as when the header is absent.
                    try {
                        contentRange = connection.a.getHeaderField("Content-Range");
                    } catch (Exception ignored) {
                    }
                    Pattern rangePattern = c.a;
                    // c.a is called with pattern c.a and index 1 for the start, the same pattern
                    // with index 2 for the end, and pattern c.b with index 1 for the whole length.
                    // A negative result for any of them selects its own error code.
                    int rangeStart = c.a(contentRange, rangePattern, 1);
                    b3.k error;
                    if (rangeStart < 0) {
                        error = new b3.k(l.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_START_POSITION_UNAVAILABLE_FOR_206, null, null, null);
                    } else {
                        int rangeEnd = c.a(contentRange, rangePattern, 2);
                        if (rangeEnd < 0) {
                            error = new b3.k(l.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_END_POSITION_UNAVAILABLE_FOR_206, null, null, null);
                        } else {
                            int wholeLength = c.a(contentRange, c.b, 1);
                            if (wholeLength >= 0) {
                                // Only when all three values are non-negative does the listener
                                // receive them and body reading start.
                                listener.a(rangeStart, rangeEnd, wholeLength);
                                handler.post(new ResponseTask(session2, 2));
                                return;
                            }
                            error = new b3.k(l.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_206, null, null, null);
                        }
                    }
                    listener.c(error);
                    session2.d();
                    return;
                } else if (responseCode == 416) {
                    v3.a_2 connection = (v3.a_2) session2.f;
                    String contentRange = null;
                    try {
                        contentRange = connection.a.getHeaderField("Content-Range");
                    } catch (Exception ignored) {
                    }
                    int wholeSize = c.a(contentRange, c.b, 1);
                    if (wholeSize < 0) {
                        listener.c(new b3.k(l.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_416, null, null, null));
                        session2.d();
                        return;
                    } else {
                        listener.a(wholeSize);
                        listener.c();
                        session2.d();
                        return;
                    }
                } else if (responseCode / 100 == 2) {
                    listener.d();
                    handler.post(new ResponseTask(session2, 2));
                    return;
                } else {
                    b3.k error;
                    // Integer division picks the class, so 302 gives 3, 404 gives 4 and 503 gives
                    // 5. Codes of 1xx, or of 600 and up, take the generic error.
                    if (responseCode / 100 == 3) {
                        error = new b3.k(l.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_3XX, null, null, null);
                    } else if (responseCode / 100 == 4) {
                        error = new b3.k(l.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_4XX, null, null, null);
                    } else if (responseCode / 100 == 5) {
                        error = new b3.k(l.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_5XX, null, null, null);
                    } else {
                        error = new b3.k(l.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE, null, null, null);
                    }
                    listener.c(error);
                    session2.d();
                    return;
                }
            default:
                // A new 8192-byte array is made for each message, so the array passed to the
                // listener is never refilled by a later read.
                byte[] buffer = new byte[8192];
                k session3 = this.session;
                RequestTracker read = ((v3.a_2) session3.f).a(buffer);
                com.five_corp.ad.internal.http.client.b downloadListener = (com.five_corp.ad.internal.http.client.b) session3.b;
                if (!read.paused) {
                    downloadListener.c((b3.k) read.holder);
                    session3.d();
                    return;
                }
                int bytesRead = (Integer) read.owner;
                // A negative count marks end of stream and finishes the session through
                // listener.c() and session.d().
                if (bytesRead < 0) {
                    downloadListener.c();
                    session3.d();
                    return;
                }
                downloadListener.a(bytesRead, buffer);
                ((Handler) session3.d_3).post(new ResponseTask(session3, 2));
                return;
        }
    }
}
