/*
 * Creates PriorityThread workers named from a fixed prefix, the given name and a counter starting
 * at 0. newThread is synchronized, so the threads of one factory get distinct numbers in creation
 * order.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String prefix;
    public int nextId;

    public NamedThreadFactory(String name, boolean daemon) {
        this.prefix = name;
        this.daemon = daemon;
    }

    @Override
    public synchronized Thread newThread(Runnable r) {
        PriorityThread priorityThread = new PriorityThread(this, r, "glide-" + prefix + "-thread-" + nextId);
        nextId++;
        return priorityThread;
    }
}
