/*
 * Runs one of two deferred jobs on an owner, with a long value attached. Kind 0 forwards the value
 * to a PlayerController's event handler as message 106 and does nothing if there is no handler.
 * Every other kind treats the owner as a ClientCall whose deadline has passed: it builds a text
 * giving the elapsed time and the name-resolution delay, then cancels the call's stream with a
 * deadline-exceeded status.
 */
package app.tasks;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rpc.CallKeys;
import rpc.DialogButtonListener;

import app.dispatch2.ClientCall;

/**
 * {@link Runnable} that runs one of two tasks, selected by {@code kind}, with an owner and a long value.
 */
public final class TimeoutRunnable implements Runnable {

    /**
     * Selects which action {@link #run()} performs.
     */
    public final int kind;

    /**
     * Object the action works on.
     */
    public final Object owner;

    /**
     * Value carried with the task; for the timeout task, the elapsed deadline in nanoseconds.
     */
    public final long deadlineNanos;

    /**
     * Creates a new task descriptor.
     */
    public TimeoutRunnable(Object owner, long deadlineNanos, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.deadlineNanos = deadlineNanos;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                PlayerController playerController = (PlayerController) owner;
                // Without an event handler the value is dropped and nothing is sent.
                if (PlayerController.getEventHandler(playerController) != null) {
                    PlayerController.getEventHandler(playerController).obtainMessage(106, Long.valueOf(deadlineNanos)).sendToTarget();
                    return;
                }
                return;
            }
            default: {
                com.android.billingclient.api.k refreshableDataFactory = new com.android.billingclient.api.k((byte) 0, 9);
                ClientCall device = (ClientCall) owner;
                device.stream.collectInsight(refreshableDataFactory);
                StringBuilder sb = new StringBuilder("deadline exceeded after ");
                long duration = deadlineNanos;
                long abs = Math.abs(duration);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // The absolute value is split into whole seconds and a nine-digit nanosecond
                // fraction, and the sign is written separately, so -1500000000 ns gives
                // "-1.500000000s. ".
                long seconds = abs / timeUnit.toNanos(1L);
                long nanos = Math.abs(duration) % timeUnit.toNanos(1L);
                if (duration < 0) {
                    sb.append('-');
                }
                sb.append(seconds);
                sb.append(String.format(Locale.US, ".%09d", Long.valueOf(nanos)));
                sb.append("s. ");
                Locale locale = Locale.US;
                // A missing name-resolution delay option is reported as 0; otherwise the value is
                // divided by NANOS_PER_SECOND and printed with nine decimals.
                Long l = (Long) device.callOptions.getOption(CallKeys.NAME_RESOLUTION_DELAY);
                sb.append(String.format(locale, "Name resolution delay %.9f seconds. ", Double.valueOf(l == null ? 0.0d : l.longValue() / ClientCall.NANOS_PER_SECOND)));
                // The object passed to the stream above is appended last, by its string form.
                sb.append(refreshableDataFactory);
                // The finished text becomes the detail of the DEADLINE_EXCEEDED status that
                // cancels the stream.
                device.stream.cancel(DialogButtonListener.DEADLINE_EXCEEDED.withDetail(sb.toString()));
            }
        }
    }
}
