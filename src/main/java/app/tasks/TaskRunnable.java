/*
 * Runs deferred work on a payload, with an integer kind choosing the job, so one Runnable type can
 * carry several jobs. Kind 8 repaints a CanvasView's surface from its bitmap, at most every 200 ms
 * unless a redraw is pending, and overlays selection ants, the active tool and a brush cursor.
 * Kind 9 turns a long press into a switch to the spoit tool and replays the press event on it.
 * Kind 12 attaches a lifecycle observer to the process. The payload must have the type that its
 * kind casts it to.
 */
package app.tasks;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasTransformTracker;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppLifecycleObserver;

import app.paint.listeners.DeferredTask;
import app.paint.listeners.CanvasEventListener;
import app.paint.listeners.LongPressDetector;

import annotation.PaintDocumentController;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * {@link Runnable} that runs one of several tasks, selected by {@code kind}, on its payload.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Fixed at construction and read only by the switch in run().
     */
    public final int kind;
    /**
     * Its type depends on kind: a DeferredTask whose target is a CanvasView for 8, a
     * LongPressDetector for 9, and an AppLifecycleObserver for 12.
     */
    public final Object payload;

    /**
     * Same as {@link #TaskRunnable(Object, int)}; the marker is ignored.
     */
    public TaskRunnable(DefaultConstructorMarker marker, Object payload, int kind) {
        this(payload, kind);
    }

    /**
     * @param payload target of the work; interpretation depends on {@code kind}.
     * @param kind    discriminator identifying which task to run.
     */
    public TaskRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each kind casts payload to its own type, so a payload of the wrong type for its kind
        // fails with ClassCastException.
        // Kinds 8, 9 and 12 are the app's own; the other kinds belonged to SDK internals
        // (players, ads, billing, RPC) that the app does not ship, and do nothing here.
        switch (kind) {
            case 8: {
                PaintDocumentController paintDocumentController = PaintDocumentController.INSTANCE;
                // Skips the frame while the document controller reports a running task;
                // needsRedraw and lastEventTime stay untouched, so a later run tries again.
                if (paintDocumentController.isAnyTaskRunning()) {
                    return;
                }
                CanvasView canvasView = (CanvasView) ((DeferredTask) payload).target;
                // Throttle: with no pending redraw, a frame is drawn only once 200 ms have passed
                // since the last one; with lastEventTime 1000 and now 1150, 150 < 200, so it
                // returns.
                if (!canvasView.needsRedraw && System.currentTimeMillis() - canvasView.lastEventTime < 200) {
                    return;
                }
                CanvasEventListener canvasEventListener = canvasView.listener;
                if (canvasEventListener != null) {
                    ((com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener2) canvasEventListener).updateUndoRedoColors();
                }
                // Marching ants are refreshed only when no transfer is running, and then only
                // while the selection is moving or once the 200 ms gap has passed.
                if (PaintActivity.nSelectExists()) {
                    if (!paintDocumentController.isTransferRunning() &&
                            (PaintActivity.nSelectMoving() ||
                                    System.currentTimeMillis() - canvasView.lastEventTime >= 200)) {
                        PaintActivity.nAnts(canvasView.canvasBitmap);
                    }
                }
                int[] scriptMarkPoint = PaintActivity.nGetScriptMarkPoint();
                // A mark point of (-1, -1) turns mark mode off; any other point turns it on.
                if (scriptMarkPoint[0] == -1 && scriptMarkPoint[1] == -1) {
                    PaintActivity.nSetScriptMarkMode(false);
                } else {
                    PaintActivity.nSetScriptMarkMode(true);
                }
                if (canvasView.canvasBitmap != null) {
                    Rect rect = null;
                    if (PaintActivity.nBrushing()) {
                        // The dirty array is read as left, top, width, height, so [10, 20, 30, 40]
                        // becomes Rect(10, 20, 40, 60) and only that region is locked and redrawn.
                        int[] dirty = PaintActivity.nGetDirty();
                        if (dirty != null && dirty.length == 4) {
                            int left = dirty[0];
                            int top = dirty[1];
                            rect = new Rect(left, top, dirty[2] + left, dirty[3] + top);
                        }
                        // Cleared after each read while brushing, so the area is not reported
                        // again on the next frame.
                        PaintActivity.nClearDirty();
                    }
                    Canvas lockCanvas = rect == null ? canvasView.getHolder().lockCanvas() : canvasView.getHolder().lockCanvas(rect);
                    if (lockCanvas != null) {
                        // Only a full-surface lock is filled with the background color; a partial
                        // lock draws the bitmap straight over its region.
                        if (rect == null) {
                            lockCanvas.drawColor(-9408400);
                        }
                        // While rotating, the cached view is drawn with the view matrix, then the
                        // canvas bitmap with that matrix pre-concatenated with the tracker's
                        // inverse base matrix, so the bitmap is placed relative to the base
                        // transform.
                        if (canvasView.rotating) {
                            lockCanvas.drawBitmap(canvasView.viewCache, canvasView.viewMatrix, null);
                            CanvasTransformTracker transformTracker = canvasView.transformTracker;
                            Matrix matrix = new Matrix(transformTracker.canvasView.viewMatrix);
                            matrix.preConcat(transformTracker.inverseBaseMatrix);
                            lockCanvas.drawBitmap(canvasView.canvasBitmap, matrix, null);
                        } else {
                            // The identity matrix draws the bitmap unscaled at the surface origin.
                            lockCanvas.drawBitmap(canvasView.canvasBitmap, new Matrix(), null);
                        }
                        // The tool draws after the bitmap, so its overlay lies on top.
                        canvasView.currentTool.draw(lockCanvas);
                        // The cursor ring has radius brush size / 2 times zoom, so size 20 at zoom
                        // 1.5 gives 15; a white stroke of 2 × density under a black one of 1 ×
                        // density keeps it visible on light and dark pixels.
                        if (canvasView.hovering && canvasView.brushCursor) {
                            Paint paint = canvasView.paint;
                            paint.setColor(-1);
                            float density = canvasView.density;
                            paint.setStrokeWidth(density * 2.0f);
                            float brushRadius = PaintActivity.nGetBrushSize() / 2.0f;
                            float zoomedRadius = PaintActivity.nViewZoom() * brushRadius;
                            lockCanvas.drawCircle(canvasView.touchX, canvasView.touchY, zoomedRadius, paint);
                            paint.setColor(-16777216);
                            paint.setStrokeWidth(density * 1.0f);
                            lockCanvas.drawCircle(canvasView.touchX, canvasView.touchY, zoomedRadius, paint);
                        }
                        // Posting releases the lock; if lockCanvas returned null, nothing was
                        // drawn and nothing is posted.
                        canvasView.getHolder().unlockCanvasAndPost(lockCanvas);
                    }
                }
                // Reset even when there is no bitmap, so the throttle counts from this run.
                canvasView.needsRedraw = false;
                canvasView.lastEventTime = System.currentTimeMillis();
                return;
            }
            case 9: {
                LongPressDetector longPressDetector = (LongPressDetector) payload;
                // The order matters: the native stroke is cancelled and the touch ended first, so
                // the press leaves no mark. Then the current tool cancels, the spoit tool is
                // selected, and the saved press event is replayed as its touch-down.
                PaintActivity.nCancelBrush(longPressDetector.canvasView.canvasBitmap);
                CanvasView canvasView = longPressDetector.canvasView;
                PaintActivity.nTouchEnd(canvasView.canvasBitmap, 0.0f, 0.0f, 0.0f);
                canvasView.getCurrentTool().onCancel(canvasView.canvasBitmap);
                canvasView.trySetTool(ToolType.SPOIT_TOOL);
                canvasView.currentTool.onTouchDown(canvasView.canvasBitmap, longPressDetector.lastEvent, canvasView);
                return;
            }
            case 12: {
                // Registers the observer with the process-wide lifecycle, so it receives the app's
                // foreground and background transitions.
                ProcessLifecycleOwner.get().getLifecycle().addObserver((AppLifecycleObserver) payload);
                return;
            }
            default:
                break;
        }
    }
}
