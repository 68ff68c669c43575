package app.paint.listeners;

import android.os.Handler;

import app.billing.BillingSession;
import app.tasks.TaskRunnable;
import annotation.PaintDocumentController;

import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task whose work depends on kind: 0 treats target as a CanvasView, any other value as a
 * BillingSession. run executes on the Timer thread, so UI-side work is posted to a Handler instead
 * of being done here.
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
                BillingSession session = (BillingSession) target;
                final ArrayList purchases;
                // Filling the list and clearing session.timer happen under session.lock. The post
                // to the handler happens after the lock is released.
                synchronized (session.lock) {
                    com.android.billingclient.api.k client = (com.android.billingclient.api.k) session.client;
                    purchases = new ArrayList<>();
                    client.b(purchases);

                    // Stop polling once nothing is pending anymore
                    if (session.timer != null && purchases.isEmpty()) {
                        ((Timer) session.timer).cancel();
                        session.timer = null;
                    }
                }

                if (!purchases.isEmpty()) {
                    Runnable r = new TaskRunnable(purchases, 13);
                    ((Handler) session.handler).post(r);
                }
                break;
        }
    }
}
