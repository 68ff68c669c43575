/*
 * Repaints the view's surface from a timer tick by posting work to the view's draw handler, but
 * only when a redraw was flagged or at least 200 ms have passed since the last draw. Each pass
 * updates the selection through nAnts, syncs the script mark mode, draws the bitmap and tool
 * overlay, then resets the flag and timestamp.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.util.TimerTask;

public final class CanvasView$1 extends TimerTask {

	final CanvasView view;
	
	public CanvasView$1(CanvasView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		Handler handler = view.drawHandler;
		// Avoid NPE
		if (handler == null) {
			return;
		}
		
		// Start drawing
		handler.post(new Runnable() {

			@Override
			public final void run() {
				if (view.needsRedraw
						|| System.currentTimeMillis() - view.lastDrawTime >= 200) {

	    			//flashing selection processing.
	    			if (PaintActivity.nSelectExists()) {
	    				// Both elapsed-time checks read lastDrawTime before it is refreshed at the
	    				// end of the pass.
	    				if (PaintActivity.nSelectMoving()
	    						|| System.currentTimeMillis() - view.lastDrawTime >= 200) {
	    					PaintActivity.nAnts(view.canvasBitmap);
	    				}
	    			}

					// Update the script mark display mode
					int[] positions = PaintActivity.nGetScriptMarkPoint();
					// Only the pair -1, -1 turns the mark mode off; any other point turns it on.
					if (positions[0] == -1 && positions[1] == -1) {
						PaintActivity.nSetScriptMarkMode(false);
					} else {
						PaintActivity.nSetScriptMarkMode(true);
					}

					if (view.canvasBitmap != null) {
						Rect rect = null;
						if (PaintActivity.nBrushing()) {
							int[] dirty = PaintActivity.nGetDirty();
							if (dirty != null && dirty.length == 4) {
								// Dirty values are x, y, width, height, so {10, 20, 30, 40} gives
								// Rect(10, 20, 40, 60).
								rect = new Rect(dirty[0], dirty[1], dirty[0]
										+ dirty[2], dirty[1] + dirty[3]);
							}
							// Cleared once read, so the next brushing pass reports only newer
							// changes.
							PaintActivity.nClearDirty();
						}
						Canvas canvas = rect == null ? view.getHolder()
								.lockCanvas() : view.getHolder().lockCanvas(rect);
						if (canvas != null) {
							// Only a full-surface lock gets a fresh background; a dirty-rect lock
							// draws over what is already there.
							if (rect == null) {
								// Draw background
								canvas.drawColor(0xff707070);
							}
							if (view.inTransform) {
					            canvas.drawBitmap(view.viewCache, view.viewMatrix, null);
			            		canvas.drawBitmap(view.canvasBitmap, view.transformState.getCurrentMatrix(), null);
							} else {
			            		canvas.drawBitmap(view.canvasBitmap, new Matrix(), null);
					        }
							
							// Draw tool screen overlay
							view.activeTool.onDraw(canvas);
							
							if (view.hovering && view.brushCursor) {
								view.strokePaint.setColor(0xffffffff);
								view.strokePaint.setStrokeWidth(view.density * 2f);
								// Radius is half the brush size scaled by zoom, e.g. size 20 at
								// zoom 1.5 gives 15.
								float size = PaintActivity.nGetBrushSize() / 2f * PaintActivity.nViewZoom();
								canvas.drawCircle(view.touchX, view.touchY, size, view.strokePaint);
								view.strokePaint.setColor(0xff000000);
								view.strokePaint.setStrokeWidth(view.density * 1f);
								canvas.drawCircle(view.touchX, view.touchY, size, view.strokePaint);
							}
							
							view.getHolder().unlockCanvasAndPost(canvas);
						}
					}
					// Reset even when no canvas could be locked.
					view.needsRedraw = false;
					view.lastDrawTime = System.currentTimeMillis();
				}

			}
		});
	}
}
