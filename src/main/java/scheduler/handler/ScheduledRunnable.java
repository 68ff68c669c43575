/*
 * Runnable that is also its own Disposable. Disposing it removes it from the handler's queue.
 * Running it calls the task and passes any Throwable to CommonUtils.reportError instead of letting
 * it reach the handler's thread.
 */
package scheduler.handler;

import android.os.Handler;

import disposable.Disposable;

import helpers.CommonUtils;

public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable task;

    public ScheduledRunnable(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        handler.removeCallbacks(this); // 移除任务
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Throwable t) {
            CommonUtils.reportError(t);
        }
    }
}
