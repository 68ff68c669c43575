/*
 * Wraps an HttpURLConnection so that connecting, reading the response code, reading body bytes and
 * closing return result objects instead of throwing. On failure, each result carries a
 * PlaybackError whose code names both the step and the kind of exception. read opens the response
 * stream lazily on its first call, unwrapping gzip when the server reports it, and keeps that
 * stream for later reads. close releases the body and error streams and drops the connection.
 */
package network.http;

import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;

import errors.ErrorCode;
import errors.PlaybackError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import app.dialogs.LoadingDialog;

public final class HttpConnectionWrapper {


    public InputStream inputStream;

    public HttpURLConnection connection;

    /**
     * Content-Encoding is matched by substring, so any value containing gzip is decompressed; a
     * missing header returns the raw stream.
     */
    public static InputStream openResponseStream(HttpURLConnection connection) throws IOException {
        String contentEncoding = connection.getContentEncoding();
        if (contentEncoding != null && contentEncoding.contains("gzip")) {
            InputStream raw = connection.getInputStream();
            try {
                // GZIPInputStream reads the gzip header in its constructor, so a body that is not
                // gzip fails here; the raw stream is closed before rethrowing so it is not left
                // open.
                return new GZIPInputStream(raw);
            } catch (IOException ex) {
                try {
                    raw.close();
                } catch (IOException ignored) {
                }
                throw ex;
            }
        } else {
            return connection.getInputStream();
        }
    }

    public final RequestTracker read(byte[] bytes) {
        // The stream is opened once; if opening fails, inputStream stays null and the next read
        // tries again.
        if (this.inputStream == null) {
            try {
                this.inputStream = openResponseStream(connection);
            } catch (SocketTimeoutException ex) {
                return new RequestTracker(false, new PlaybackError(ErrorCode.HTTP_URL_CONNECTION_GET_INPUT_STREAM_TIMEOUT, null, ex, null), null);
            } catch (IOException ex) {
                return new RequestTracker(false, new PlaybackError(ErrorCode.HTTP_URL_CONNECTION_GET_INPUT_STREAM_IO_EXCEPTION, null, ex, null), null);
            } catch (Exception ex) {
                return new RequestTracker(false, new PlaybackError(ErrorCode.HTTP_URL_CONNECTION_GET_INPUT_STREAM_OTHER_EXCEPTION, null, ex, null), null);
            }
        }

        try {
            // InputStream.read returns -1 at end of stream and 0 for an empty array; the count is
            // boxed into the tracker.
            Integer bytesRead = this.inputStream.read(bytes);
            return new RequestTracker(true, null, bytesRead);
        } catch (IOException ex) {
            return new RequestTracker(false, new PlaybackError(ErrorCode.HTTP_URL_CONNECTION_READ_INPUT_STREAM_IO_EXCEPTION, null, ex, null), null);
        } catch (Exception ex) {
            return new RequestTracker(false, new PlaybackError(ErrorCode.HTTP_URL_CONNECTION_READ_INPUT_STREAM_OTHER_EXCEPTION, null, ex, null), null);
        }
    }

    public final LoadingDialog connect() {
        try {
            connection.connect();
        } catch (SocketTimeoutException ex) {
            return new LoadingDialog(false, new PlaybackError(ErrorCode.HTTP_URL_CONNECTION_CONNECT_TIMEOUT, null, ex, null), null);
        } catch (IOException ex) {
            return new LoadingDialog(false, new PlaybackError(ErrorCode.HTTP_URL_CONNECTION_CONNECT_FAIL, null, ex, null), null);
        } catch (Exception ex) {
            return new LoadingDialog(false, new PlaybackError(ErrorCode.HTTP_URL_CONNECTION_CONNECT_FAIL_OTHER_EXCEPTION, null, ex, null), null);
        }

        return new LoadingDialog(true, null, null);
    }

    /**
     * Each cleanup step swallows its own errors, so a failing stream close does not stop the rest.
     */
    public final void close() {
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (Exception ignored) {
            }

            this.inputStream = null;
        }

        try {
            // The error stream is closed as well when the connection has one.
            InputStream errorStream = this.connection.getErrorStream();
            if (errorStream != null) {
                errorStream.close();
            }
        } catch (Exception ignored) {
        }

        // After this, connect, read and fetchResponseCode hit a NullPointerException on the null
        // connection, and their generic handlers turn it into a failure result.
        this.connection = null;
    }

    public final RequestTracker fetchResponseCode() {
        try {
            // getResponseCode connects and sends the request if that has not happened yet; every
            // failure maps to the single GET_RESPONSE_CODE error.
            int responseCode = connection.getResponseCode();
            return new RequestTracker(true, null, responseCode);
        } catch (Exception ex) {
            return new RequestTracker(false, new PlaybackError(ErrorCode.HTTP_URL_CONNECTION_GET_RESPONSE_CODE, null, ex, null), null);
        }
    }
}
