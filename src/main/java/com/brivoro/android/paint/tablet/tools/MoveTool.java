/*
 * Passes each touch of a drag to PaintActivity's native touch calls with pressure 1 and keeps no
 * state of its own. Touch down clears the dirty state and begins the touch, refreshing the layer
 * only when nGetMoveActive returns true. Each move redraws the canvas, and touch up ends the touch
 * and refreshes the canvas.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 移動ツール
 */
public class MoveTool implements Tool {

	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
	}

	@Override
	public boolean canFixPoint() {
		return false;
	}

	@Override
	public void fixPoint(Bitmap bitmap) {
	}

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(bitmap, x, y, 1.f);
		// This check follows nTouchBegin, so its result is read after the touch has been passed
		// on.
		if (PaintActivity.nGetMoveActive()) {
			canvasView.refreshLayer();
		}
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		PaintActivity.nTouchMove(bitmap, x, y, 1.f);
		canvasView.drawCanvas();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		PaintActivity.nTouchEnd(bitmap, x, y, 1.f);

		canvasView.refreshCanvas();
	}

	@Override
	public void setPreviousToolType(ToolType toolType) {
	}

	@Override
	public ToolType getPreviousToolType() {
		return null;
	}

}
