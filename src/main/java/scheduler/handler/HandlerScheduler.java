/*
 * Scheduler that runs work on an Android Handler's thread. Workers are HandlerWorkers on the same
 * handler. Direct tasks are wrapped in a ScheduledRunnable, posted, and returned as their
 * Disposable.
 */
package scheduler.handler;

import android.os.Handler;

import disposable.Disposable;

import java.util.concurrent.TimeUnit;

import tasks.ButtonClickListener2;
import tasks.TaskScheduler;

public final class HandlerScheduler extends TaskScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final ButtonClickListener2 createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable run) {
        // The unit is fixed to nanoseconds and the delay to 0, so the null check never fires and
        // the post has no delay.
        TimeUnit unit = TimeUnit.NANOSECONDS;
        if (unit == null) {
            throw new NullPointerException("unit == null");
        } else {
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
            handler.postDelayed(scheduled, unit.toMillis(0));
            // Disposing the returned object removes the task from the handler if it has not run
            // yet.
            return scheduled;
        }
    }
}
