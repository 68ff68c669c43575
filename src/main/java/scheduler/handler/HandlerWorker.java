/*
 * Worker that posts tasks to a Handler, tagging each message with the worker itself. dispose can
 * then remove every pending task in one call. Once disposed, the worker refuses new tasks and
 * returns a no-op Disposable.
 */
package scheduler.handler;

import android.os.Handler;
import android.os.Message;

import disposable.Disposable;

import java.util.concurrent.TimeUnit;

import noop.NoOpDisposable;

import tasks.ButtonClickListener2;

public final class HandlerWorker extends ButtonClickListener2 {

    public final Handler handler;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable run, TimeUnit unit) {
        // The unit argument is ignored; every task is sent with a delay of 0 ms.
        TimeUnit delayUnit = TimeUnit.NANOSECONDS;
        if (delayUnit == null) {
            throw new NullPointerException("unit == null");
        } else if (disposed) {
            return NoOpDisposable.INSTANCE;
        } else {
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // 用于 dispose 关联
            handler.sendMessageDelayed(message, delayUnit.toMillis(0));

            // Checked again after sending, because dispose may run on another thread between the
            // first check and the send; without this a task queued in that gap could still run.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return NoOpDisposable.INSTANCE;
            }

            return scheduled;
        }
    }

    @Override
    public final void dispose() {
        disposed = true;
        // Removes every pending message whose obj is this worker, which covers each task it
        // scheduled that has not yet run.
        handler.removeCallbacksAndMessages(this);
    }
}
