/*
 * Pairs a count with a lock; this class never takes the lock itself.
 */
package app.cache3;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
    public final ReentrantLock lock = new ReentrantLock();
    public int count;
}
