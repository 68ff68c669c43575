/*
 * Shared argument checks, three IndexedHandler pools built at class load, and no-op task
 * singletons.
 */
package util.task;

import handler.IndexedHandler;

public abstract class Tasks {

    public static void requireNonNull(final Object object,
                               final String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requirePositive(final int integer, final String message) {
        // Zero fails as well as negatives, so the smallest accepted value is 1.
        if (integer <= 0) {
            throw new IllegalArgumentException(
                    androidx.media3.exoplayer.upstream.d.j(integer, message, " > 0 required but it was "));
        }
    }


    public static final IndexedHandler DEFAULT_POOL = new IndexedHandler(3);

    public static final IndexedHandler IO_POOL = new IndexedHandler(5);

    public static final IndexedHandler SCHEDULER_POOL = new IndexedHandler(4);

    /**
     * Mode 0, so running it returns at once and it prints as EmptyRunnable.
     */
    public static final ExecutorPurgeTask EMPTY_RUNNABLE = new ExecutorPurgeTask(0);


    public static final EmptyAction EMPTY_ACTION = new EmptyAction();
}
