/*
 * Follows a freehand lasso drag and builds a smoothed Path for the on-screen preview, while
 * feeding the raw touch points to PaintActivity's native touch calls. onTouchDown starts a new
 * Path and the stroke, onTouchMove extends both and redraws with the marching outline, and
 * onTouchUp ends the stroke. clearDrawingFrag hides the preview and sends shift and control key-up
 * calls.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * 投げ縄消しゴムツール
 */
public class LassoEraserTool implements Tool {

	/**
	 * A new Path is created on each touch down. Move and up return early while it is still null,
	 * so they do nothing before the first touch down.
	 */
	private Path mPath;
	private boolean mOnDrawing = false;
	private float mOldX;
	private float mOldY;

	public LassoEraserTool() {
	}

	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
		mOnDrawing = false;
		PaintActivity.nKeyUpShift(bitmap);
		PaintActivity.nKeyUpControl(bitmap);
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
		if (!mOnDrawing) {
			return;
		}
		canvas.drawPath(mPath, PaintUtils.getPreviewPaint());
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		mOnDrawing = true;
		mOldX = x;
		mOldY = y;

		mPath = new Path();
		mPath.moveTo(mOldX, mOldY);

		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(bitmap, x, y, 1.f);

	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		if (mPath == null) {
			return;
		}

		float x = event.getX();
		float y = event.getY();

		float dx = Math.abs(x - mOldX);
		float dy = Math.abs(y - mOldY);
		// A point less than one pixel away on both axes is not added to the path, but it is still
		// sent to nTouchMove.
		if (dx >= 1 || dy >= 1) {
			// Curves through the previous point toward the midpoint of the two points. For
			// example, old (0,0) and new (4,2) add a quad segment ending at (2,1).
			mPath.quadTo(mOldX, mOldY, (x + mOldX) / 2, (y + mOldY) / 2);
			mOldX = x;
			mOldY = y;
		}

		PaintActivity.nTouchMove(bitmap, x, y, 1.f);
		canvasView.drawCanvasWithAnts();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		if (mPath == null) {
			return;
		}
		float x = event.getX();
		float y = event.getY();
		mOnDrawing = false;
		PaintActivity.nTouchEnd(bitmap, x, y, 1.f);
	}

	@Override
	public void setPreviousToolType(ToolType toolType) {
	}

	@Override
	public ToolType getPreviousToolType() {
		return null;
	}


}
