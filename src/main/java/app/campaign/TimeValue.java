/*
 * Wraps one long time value, stored as epochMillis.
 */
package app.campaign;

public final class TimeValue {
    public final long epochMillis;

    public TimeValue(long epochMillis) {
        this.epochMillis = epochMillis;
    }
}
