/*
 * Turns away data pushed on a stream: it skips byteCount bytes from the source, resets the stream
 * with error code 12, then removes the stream id from the connection's pushed streams while
 * holding the connection's lock.
 */
package http2;

import internal.NamedTask;
import io.DataBuffer;

public final class PushDataTask extends NamedTask {
	public final Http2Connection connection;

	public final int streamId;

	public final DataBuffer source;

	public final int byteCount;

	public PushDataTask(Http2Connection connection, Object[] objects, int streamId, DataBuffer
			inSource, int byteCount, boolean inFinished) {
		super("OkHttp %s Push Data[%s]", objects);
		this.connection = connection;
		this.streamId = streamId;
		this.source = inSource;
		this.byteCount = byteCount;
	}

	@Override
	public final void execute() {
		int streamId;
		DataBuffer source;
		int byteCount;
		Http2Connection connection;
		int errorCode;
		streamId = this.streamId;
		source = this.source;
		byteCount = this.byteCount;
		connection = this.connection;
		errorCode = 12;
		// Called only for its null check: a null pushPolicy throws before any byte is skipped.
		connection.pushPolicy.getClass();
		source.skip(byteCount);
		connection.writer.rstStream(streamId, errorCode);
		synchronized (connection) {
			connection.pushedStreams.remove(streamId);
		}
	}
}
