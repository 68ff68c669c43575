/*
 * Pair of start and end times; Creative.isPlayableMovie needs one to be set.
 */
package app.campaign;

public final class Range {
    public final long endTime;
    public final long startTime;

    public Range(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Range(long startTime, long endTime, int kind) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
