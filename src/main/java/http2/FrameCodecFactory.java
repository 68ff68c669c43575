package http2;

import io.FrameSink;
import io.BrushFilter;

/**
 * Factory for a frame codec.
 */
public interface FrameCodecFactory {
	Http2Writer newWriter(FrameSink frameSink, boolean client);

	Http2Reader newReader(BrushFilter frameSource, boolean client);
}
