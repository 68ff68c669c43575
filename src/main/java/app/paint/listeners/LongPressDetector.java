/*
 * Holds long-press state for a CanvasView: a Handler on the creating thread, a kind-9 task bound
 * to this detector, the last event and a down position that starts at zero.
 */
package app.paint.listeners;

import android.os.Handler;
import android.view.MotionEvent;

import app.tasks.TaskRunnable;

import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

public final class LongPressDetector {

    public final CanvasView canvasView;
    public final Handler handler;
    public MotionEvent lastEvent;
    public final TaskRunnable longPressTask;
    public float downX;
    public float downY;

    public LongPressDetector(CanvasView canvasView) {
        this.canvasView = canvasView;
        this.handler = new Handler();
        longPressTask = new TaskRunnable(this, 9);
        downX = 0f;
        downY = 0f;
    }
}
