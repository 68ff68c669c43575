package app.paint.listeners;

import android.os.Handler;

import app.tasks.TaskRunnable;
import annotation.PaintDocumentController;

import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

import java.util.TimerTask;

/**
 * Timer task whose work depends on kind: 0 treats target as a CanvasView; other kinds do nothing.
 * run executes on the Timer thread, so UI-side work is posted to a Handler instead of being done
 * here.
 */
public final class DeferredTask extends TimerTask {

    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (!PaintDocumentController.INSTANCE.isAnyTaskRunning()) {
                    Handler handler = ((CanvasView) target).handler;
                    if (handler != null) {
                        Runnable r = new TaskRunnable(this, 8);
                        handler.post(r);
                    }
                }
                break;

            default:
                // Other kinds were the Play Billing library's own pending-purchase poll, which the app
                // does not ship; nothing in the app schedules them.
                break;
        }
    }
}
