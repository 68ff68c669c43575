/*
 * Creates the HTTP/2 frame reader and writer, each wrapping the given source or sink, and holds
 * the preface bytes, encoded once at class load.
 */
package http2;

import java.io.UnsupportedEncodingException;

import internal.Util;
import io.FrameSink;
import io.BrushFilter;

/**
 * HTTP2 frame codec factory.
 */
public final class Http2FrameCodecFactory implements FrameCodecFactory {

    public static final byte[] PREFACE;

    static {
        try {
            PREFACE = "".getBytes(Util.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch only satisfies the
            // checked exception.
            throw new AssertionError();
        }
    }

    @Override
    public final Http2Writer newWriter(FrameSink frameSink, boolean pushEnabled) {
        return new Http2WriterImpl(frameSink, pushEnabled);
    }

    @Override
    public final Http2Reader newReader(BrushFilter frameSource, boolean client) {
        return new Http2ReaderImpl(frameSource, client);
    }
}
