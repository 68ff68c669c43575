/*
 * Handles a pushed request, pushed headers or a pushed reset, one per constructor; the constructor
 * picks both the thread-name format and the kind that execute switches on. Kinds 0 and 1 run the
 * same steps, writing error code 12 as the reset, and kind 2 skips the reset.
 */
package http2;

import java.util.ArrayList;

import internal.NamedTask;

/**
 * Push task. Resets the pushed stream where needed and removes it from the
 * connection's pushed streams.
 */
public final class PushTask extends NamedTask {
	public final Http2Connection connection;

	public final int streamId;

	/**
	 * 0 for a pushed request, 1 for pushed headers, 2 for a pushed reset.
	 */
	public final int kind;

	public PushTask(Http2Connection connection, Object[] objects, int streamId, ArrayList requestHeaders) {
		super("OkHttp %s Push Request[%s]", objects);
		kind = 0;

		this.connection = connection;
		this.streamId = streamId;
	}

	public PushTask(Http2Connection connection, Object[] objects, int streamId, ArrayList headerBlock, boolean inFinished) {
		super("OkHttp %s Push Headers[%s]", objects);
		kind = 1;

		this.connection = connection;
		this.streamId = streamId;
	}

	public PushTask(Http2Connection connection, Object[] objects, int streamId, int errorCode) {
		super("OkHttp %s Push Reset[%s]", objects);
		kind = 2;

		this.connection = connection;
		this.streamId = streamId;
	}

	@Override
	public final void execute() {
		final Http2Connection connection;
		final int streamId, errorCode;
		switch (kind) {
			case 0:
				connection = this.connection;
				streamId = this.streamId;
				errorCode = 12;
				// Called only for its null check, so a null pushPolicy throws before the reset is
				// written.
				connection.pushPolicy.getClass();
				connection.writer.rstStream(streamId, errorCode);
				// Same lock PushDataTask takes before touching pushedStreams.
				synchronized (connection) {
					connection.pushedStreams.remove(streamId);
				}
				break;
			case 1:
				connection = this.connection;
				streamId = this.streamId;
				errorCode = 12;
				connection.pushPolicy.getClass();
				connection.writer.rstStream(streamId, errorCode);
				synchronized (connection) {
					connection.pushedStreams.remove(streamId);
				}
				break;
			case 2:
				connection = this.connection;
				streamId = this.streamId;
				connection.pushPolicy.getClass();
				synchronized (connection) {
					connection.pushedStreams.remove(streamId);
				}
				break;
		}
	}
}
