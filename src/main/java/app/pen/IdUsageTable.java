package app.pen;

/**
 * Ids of the views a SonarPen is attached to, with a use count and the time each was added
 * (app/delegate/MultiHandler.registerView fills it; at most 1024 entries).
 */
public final class IdUsageTable {
    public int[] ids = new int[1024];
    public int[] counts = new int[1024];
    public long[] timestamps = new long[1024];
    public int count;
}
