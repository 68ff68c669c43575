/*
 * Reads the connection preface, then frames one at a time into a handler.
 */
package http2;

import java.io.Closeable;

public interface Http2Reader extends Closeable {

    void readConnectionPreface();

    boolean readNextFrame(FrameHandler handler);
}
