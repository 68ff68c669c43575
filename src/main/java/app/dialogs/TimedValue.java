/*
 * Pairs a Payload with a boxed Long timestamp; both are stored unchecked, so either may be null.
 */
package app.dialogs;

import model.Payload;

public final class TimedValue {
    public final Long timestamp;
    public final Payload value;

    public TimedValue(Long timestamp, Payload value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
