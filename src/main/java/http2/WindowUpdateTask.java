/*
 * Sends a window update for one stream through the connection's writer as a named task, passing
 * the increment on unchanged; an IOException from the write is dropped and the task simply ends.
 */
package http2;

import java.io.IOException;

import internal.NamedTask;

public final class WindowUpdateTask extends NamedTask {
	public final Http2Connection connection;

	public final int streamId;

	public final long windowSizeIncrement;

	public WindowUpdateTask(Http2Connection connection, Object[] objects, int streamId, long windowSizeIncrement) {
		super("OkHttp Window Update %s stream %d", objects);
		this.connection = connection;
		this.streamId = streamId;
		this.windowSizeIncrement = windowSizeIncrement;
	}

	@Override
	public final void execute() {
		try {
			Http2Connection connection = this.connection;
			int streamId = this.streamId;
			long windowSizeIncrement = this.windowSizeIncrement;
			connection.writer.windowUpdate(streamId, windowSizeIncrement);
		} catch (IOException ignored) { }
	}
}
