/*
 * Thread with two modes, chosen by the constructor used. Threads made by the factory lower their
 * priority, may forbid network use, and run the runnable, logging anything it throws instead of
 * rethrowing it. Threads from the other constructor just call invoke() on the held task.
 */
package app.executor;

import android.os.StrictMode;
import android.util.Log;

public final class PriorityThread extends Thread {
    // 0 runs the given runnable as a pool worker, 1 invokes the held task.
    public final int kind;
    public final Object target;

    public PriorityThread(final NamedThreadFactory factory, final Runnable runnable, final String name) {
        super(runnable, name);
        kind = 0;
        target = factory;
    }

    public PriorityThread(com.moloco.sdk.internal.a_2 task) {
        super();
        kind = 1;
        target = task;
    }

    public void run() {
        switch (kind) {
            case 0:
                // Nice value 9 ranks below the default of 0, so these workers run at reduced
                // priority.
                android.os.Process.setThreadPriority(9);
                if (((NamedThreadFactory) target).daemon) {
                    // When the factory's daemon flag is set, any network access on this thread
                    // ends the process through penaltyDeath.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    super.run();
                } catch (Throwable t) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                }
                return;
            default:
                ((com.moloco.sdk.internal.a_2) target).invoke();
                return;
        }
    }
}
