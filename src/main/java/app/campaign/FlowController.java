/*
 * Shares a connection's send window among its streams and writes stream data as far as the stream
 * and connection windows allow. It flushes the FrameWriter when asked or when a write pass reports
 * work. It also serves as a zzcs callback that passes a billing override result to a Consumer or
 * runs a Runnable. The three Object slots change meaning with the constructor: for flow control,
 * transport, frameWriter and streams hold the StreamOwner, FrameWriter and connection-level
 * StreamState, but for callbacks they hold the Consumer, Runnable and client. Methods cast them,
 * so each method must run on an instance built for its role.
 */
package app.campaign;

import androidx.core.util.Consumer;

import app.buffer.Buffer;
import app.flow.Flow;
import app.framing.FrameWriter;
import app.holder.TypedHolder;
import app.state.StateTracker;
import app.transport.ClientTransport;
import app.transport.StreamOwner;
import app.transport.StreamState;
import app.transport.TransportWriter;
import app.writer.FrameSink;

import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.k0_2;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzcs;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

public final class FlowController implements zzcs {
    public final Object frameWriter;
    public final Object streams;
    public final Object transport;
    public int window;

    public FlowController(int window, TypedHolder frameWriter, TypedHolder streams, String transport) {
        this.transport = transport;
        this.frameWriter = frameWriter;
        this.streams = streams;
        this.window = window;
    }

    public FlowController(int window, String transport, String frameWriter, String streams) {
        this.window = window;
        this.transport = transport;
        this.frameWriter = frameWriter;
        this.streams = streams;
    }

    public FlowController(int window, FrameSink frameSink, Flow flow, StateTracker stateTracker) {
        this.window = window;
        this.frameWriter = frameSink;
        this.transport = flow;
        this.streams = stateTracker;
    }

    public FlowController(h0_2 client, int window, Consumer consumer, Runnable runnable) {
        this.window = window;
        this.transport = consumer;
        this.frameWriter = runnable;
        Objects.requireNonNull(client);
        this.streams = client;
    }

    /**
     * A negative size throws. Otherwise the change is added to every active stream's window: going
     * from 65535 to 100000 adds 34465 to each stream and returns true, while shrinking to 0
     * subtracts 65535 and returns false.
     */
    public final boolean setInitialWindowSize(int size) {
        if (size >= 0) {
            int delta = size - this.window;
            this.window = size;
            for (StreamState stream : ((ClientTransport) ((StreamOwner) this.transport)).activeStreams()) {
                stream.incrementWindow(delta);
            }
            return delta > 0;
        }
        throw new IllegalArgumentException(android.support.v4.media.a_2.g(size, "Invalid initial window size: "));
    }

    public FlowController() {
        this.transport = new int[1024];
        this.frameWriter = new int[1024];
        this.streams = new long[1024];
    }

    public FlowController(ClientTransport clientTransport, TransportWriter transportWriter) {
        this.transport = (StreamOwner) Preconditions.checkNotNull(clientTransport, "transport");
        this.frameWriter = (FrameWriter) Preconditions.checkNotNull(transportWriter, "frameWriter");
        this.window = 65535;
        this.streams = new StreamState(this, 0, this.window, null);
    }

    /**
     * Failure callback: a TimeoutException and any other Throwable are reported to the client with
     * different zzie reasons and log messages, and both paths end by running the Runnable in
     * frameWriter.
     */
    @Override
    public void zza(Throwable th) {
        h0_2 billing;
        zzie reason;
        if (th instanceof TimeoutException) {
            billing = (h0_2) this.streams;
            reason = zzie.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT;
            billing.M(28, k0_2.E, reason);
            zzc.zzo("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            billing = (h0_2) this.streams;
            reason = zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION;
            billing.M(28, k0_2.E, reason);
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable) this.frameWriter).run();
    }

    // A null stream means the update applies to the whole connection.
    public void windowUpdate(StreamState stream, int delta) {
        if (stream == null) {
            ((StreamState) this.streams).incrementWindow(delta);
            // More connection window can unblock any stream, so all pending data is shared out
            // again.
            flushPending();
            return;
        }
        stream.incrementWindow(delta);
        ReadinessCheck writeStatus = new ReadinessCheck();
        // Only this stream writes, up to the smaller of its own window and the connection window:
        // 200 when they are 500 and 200.
        stream.writeBytes(Math.min(stream.window, ((StreamState) stream.controller.streams).window), writeStatus);
        // The FrameWriter is flushed only if writeBytes raised the fresh ReadinessCheck's
        // retryCount above zero; an IOException from the flush is rethrown unchecked.
        if (writeStatus.retryCount > 0) {
            try {
                ((FrameWriter) this.frameWriter).flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // Shares the connection window fairly among the streams that still have data, then writes it.
    public void flushPending() {
        StreamState stream;
        ClientTransport clientTransport = (ClientTransport) ((StreamOwner) this.transport);
        StreamState[] activeStreams = clientTransport.activeStreams();
        // Shuffling the Arrays.asList view reorders the array itself, so the stream served first
        // varies between calls.
        Collections.shuffle(Arrays.asList(activeStreams));
        int available = ((StreamState) this.streams).window;
        int length = activeStreams.length;
        // Each round offers every listed stream up to ceil(available / length), capped by what the
        // stream can send: the smaller of its window and its pending size, less what it already
        // holds. With 10 available and streams wanting 2, 8 and 8, the cap is 4 and they take 2, 4
        // and 4.
        while (length > 0 && available > 0) {
            int ceil = (int) Math.ceil(((float) available) / length);
            int remaining = 0;
            for (int i = 0; i < length && available > 0; i++) {
                stream = activeStreams[i];
                int streamWindow = stream.window;
                int pending = (int) stream.pendingBuffer.size;
                int min = Math.min(available, Math.min(Math.max(0, Math.min(streamWindow, pending)) - stream.allocated, ceil));
                if (min > 0) {
                    stream.allocated += min;
                    available -= min;
                }
                // Streams still wanting more move to the front for another round. Each visited
                // stream gets at least one unit, so the loop ends when the window or the demand
                // runs out.
                if (Math.max(0, Math.min(stream.window, pending)) - stream.allocated > 0) {
                    activeStreams[remaining] = stream;
                    remaining++;
                }
            }
            length = remaining;
        }
        // A second pass writes each active stream's allocation and resets it to zero for the next
        // call.
        ReadinessCheck writeStatus = new ReadinessCheck();
        for (StreamState activeStream : clientTransport.activeStreams()) {
            activeStream.writeBytes(activeStream.allocated, writeStatus);
            activeStream.allocated = 0;
        }
        if (writeStatus.retryCount > 0) {
            try {
                ((FrameWriter) this.frameWriter).flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Success callback: a positive Integer becomes a k0_2.a result with a license-tester message,
     * reported with window and handed to the Consumer. Zero or less runs the Runnable instead.
     */
    @Override
    public void zzb(Object obj) {
        Integer value = (Integer) obj;
        if (value.intValue() > 0) {
            h0_2 client = (h0_2) this.streams;
            com.android.billingclient.api.j result = k0_2.a(value.intValue(),
                    "Billing override value was set by a license tester.");
            zzie report = zzie.LICENSE_TESTER_BILLING_OVERRIDE;
            client.M(this.window, result, report);
            ((Consumer) this.transport).accept(result);
        } else {
            ((Runnable) this.frameWriter).run();
        }
    }

    // Writes what the windows allow right away and queues the rest behind data already pending.
    public void writeData(boolean endOfStream, StreamState stream, Buffer source, boolean flush) {
        Preconditions.checkNotNull(source, "source");
        int min = Math.min(stream.window, ((StreamState) stream.controller.streams).window);
        Buffer pending = stream.pendingBuffer;
        boolean hasPending = pending.size > 0L;
        int sourceSize = (int) source.size;
        // Everything is sent at once only when nothing is queued and it all fits in the smaller
        // window.
        if (!hasPending && min >= sourceSize) {
            stream.write(sourceSize, endOfStream, source);
        } else {
            // Otherwise, an empty queue lets the fitting part go first, never flagged as end of
            // stream. With data already queued nothing is sent, so order is kept. A window of 100
            // and 250 to send writes 100 and queues what source still holds.
            if (!hasPending && min > 0) {
                stream.write(min, false, source);
            }
            pending.write(source, (int) source.size);
            // The OR keeps an end-of-stream flag set by an earlier call.
            stream.endOfStream = endOfStream | stream.endOfStream;
        }
        if (flush) {
            try {
                ((FrameWriter) this.frameWriter).flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
