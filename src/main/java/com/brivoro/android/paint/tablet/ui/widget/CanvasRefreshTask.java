/*
 * Each timer tick posts its work to the view's handler, so all drawing happens on that handler's
 * thread rather than the timer's. The posted step reads and resets the view's needsRedraw and
 * lastDrawTime, queries native state for the selection, mark point and brush dirty area, then
 * draws into the view's surface.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.util.TimerTask;

/**
 * Timer tick of the canvas (kind 0) that hands drawing to the view's handler. At most one frame is
 * drawn per tick: when a redraw is flagged, or at least every 200 ms, which also advances the
 * selection outline.
 */
public final class CanvasRefreshTask extends TimerTask {
    final CanvasView view;
    final int kind;

    public CanvasRefreshTask(CanvasView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Handler handler = view.handler;
        // With no handler yet, the tick is skipped and the next tick tries again.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            // For example, unflagged and 150 ms since the last draw skips; 250 ms draws.
            if (!view.needsRedraw && System.currentTimeMillis() - view.lastDrawTime < 200) {
                return;
            }
            if (PaintActivity.nSelectExists()) {
                PaintActivity.nAnts(view.canvasBitmap);
            }
            int[] positions = PaintActivity.nGetScriptMarkPoint();
            // Mark mode stays on unless both coordinates are -1.
            PaintActivity.nSetScriptMarkMode(!(positions[0] == -1 && positions[1] == -1));
            if (view.canvasBitmap != null) {
                Rect rect = null;
                if (PaintActivity.nBrushing()) {
                    int[] dirty = PaintActivity.nGetDirty();
                    // For example, {10, 20, 30, 40} locks Rect(10, 20, 40, 60); any other shape
                    // locks the whole surface.
                    if (dirty != null && dirty.length == 4) {
                        // Dirty is {x, y, width, height}.
                        rect = new Rect(dirty[0], dirty[1], dirty[0] + dirty[2], dirty[1] + dirty[3]);
                    }
                    // Cleared every brushing tick, so the next rect covers only new strokes.
                    PaintActivity.nClearDirty();
                }
                Canvas canvas = rect == null ? view.getHolder().lockCanvas() : view.getHolder().lockCanvas(rect);
                if (canvas != null) {
                    // Only a full-surface lock repaints the grey backdrop; a partial lock keeps
                    // the pixels outside the rect.
                    if (rect == null) {
                        canvas.drawColor(0xff707070);
                    }
                    // When a matrix is applied, the cached bitmap is drawn through the view
                    // matrix; otherwise the canvas bitmap is drawn untransformed.
                    if (view.matrixApplied && view.viewCache != null) {
                        canvas.drawBitmap(view.viewCache, view.viewMatrix, null);
                    } else {
                        canvas.drawBitmap(view.canvasBitmap, new Matrix(), null);
                    }
                    if (view.currentTool != null) {
                        view.currentTool.draw(canvas);
                    }
                    view.getHolder().unlockCanvasAndPost(canvas);
                }
            }
            // These are reset even without a bitmap, which keeps the 200 ms cadence.
            view.needsRedraw = false;
            view.lastDrawTime = System.currentTimeMillis();
        });
    }
}
