/*
 * Runnable with two behaviours fixed at construction: mode 0 does nothing and prints as
 * EmptyRunnable, while any other mode sweeps the executors keyed in ButtonClickListener2.pools,
 * dropping those shut down and purging the rest.
 */
package util.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import executors.ButtonClickListener2;

public final class ExecutorPurgeTask implements Runnable {

    public final int mode;

    private void doNothing() {
        //nothing to do.
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                return;
            default:
                // Remove executors that were shut down, purge the others
                final List<ScheduledThreadPoolExecutor> tempList =
                        new ArrayList<>(ButtonClickListener2.pools.keySet());
                // Walking a copied list lets pools.remove run mid-loop without touching the live
                // key set being iterated.
                for (ScheduledThreadPoolExecutor e : tempList) {
                    if (e.isShutdown()) {
                        ButtonClickListener2.pools.remove(e);
                    } else {
                        // purge drops cancelled tasks from this executor's queue.
                        e.purge();
                    }
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "EmptyRunnable";
            default:
                return super.toString();
        }

    }

    public ExecutorPurgeTask(int mode) {
        this.mode = mode;
    }


}
