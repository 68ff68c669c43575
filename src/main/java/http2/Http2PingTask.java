/*
 * Writes one control frame on a connection as a named task. Kind 0 resets a stream, with
 * firstValue as the stream id and secondValue as the error code; any other kind sends a ping whose
 * two ints form the payload.
 */
package http2;

import java.io.IOException;

import internal.NamedTask;

/**
 * Http2 ping task.
 */
public final class Http2PingTask extends NamedTask {
	public final Http2Connection connection;

	public final int firstValue;

	public final int secondValue;

	public final int kind;

	public Http2PingTask(Http2Connection connection, Object[] objects, int firstValue, int secondValue, int kind) {
		super(kind == 1 ? "OkHttp %s ping %08x%08x" : "OkHttp %s stream %d",
				objects);
		this.kind = kind;

		this.connection = connection;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	@Override
	public final void execute() {
		switch (kind) {
			case 0:
				{
					Http2Connection connection = this.connection;
					int firstValue = this.firstValue;
					int secondValue = this.secondValue;
					connection.writer.rstStream(firstValue, secondValue);
				}
				break;
			default:
				try {
					Http2Connection connection = this.connection;
					int firstValue = this.firstValue;
					int secondValue = this.secondValue;
					// The ping is written while holding the writer's monitor; an IOException ends
					// the task without being reported.
					synchronized (connection.writer) {
						connection.writer.ping(firstValue, secondValue);
					}
				} catch (IOException ignored) { }
				break;
		}
	}
}
