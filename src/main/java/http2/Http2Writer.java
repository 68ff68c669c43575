/*
 * Frame-writing side of an HTTP/2 connection, one method per frame type plus flush and a cap on
 * data payload size.
 */
package http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

import io.DataBuffer;

public interface Http2Writer extends Closeable {

    void connectionPreface() throws IOException;

    void ackSettings(dialog.DialogShowListener settings) throws IOException;

    void data(boolean outFinished, int streamId, DataBuffer source, int byteCount) throws IOException;

    void headers(boolean outFinished, boolean inFinished, int streamId,
                 ArrayList headerBlock) throws IOException;

    /**
     * Unlike most methods here, rstStream and goAway declare no IOException, so tasks call
     * rstStream without a try block.
     */
    void rstStream(int streamId, int errorCode);

    void settings(dialog.DialogShowListener settings) throws IOException;

    void ping(int payload1, int payload2) throws IOException;

    void goAway(int lastGoodStreamId, int errorCode, byte[] debugData);

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    int maxDataLength();

    void flush();
}
