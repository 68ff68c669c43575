/*
 * Previews a straight line from the touch-down point to the latest move point, while passing every
 * touch to PaintActivity's native touch calls with pressure 1. Touch down records the start point
 * and begins the stroke, and each move records the end point and redraws. Touch up ends the
 * stroke, hides the preview and refreshes the canvas.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

public class GradationTool implements Tool {

	private boolean mOnDrawing = false;
	/**
	 * The start point is held in mGradLeft/mGradTop and the end point in mGradRight/mGradBottom.
	 * Despite the names, the start need not be left of or above the end.
	 */
	private float mGradLeft;
	private float mGradRight;
	private float mGradTop;
	private float mGradBottom;
	

	public GradationTool() {
		
	}

	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
		mOnDrawing = false;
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
		canvas.drawLine(mGradLeft, mGradTop, mGradRight, mGradBottom, PaintUtils.getPreviewPaint());
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
		
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		mOnDrawing = true;
		mGradLeft = x;
		mGradTop = y;

		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(bitmap, x, y, 1.f);

	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		mOnDrawing = true;
		// Touch down leaves the end point untouched; it is written here on each move, before
		// drawCanvas runs.
		mGradRight = x;
		mGradBottom = y;
		PaintActivity.nTouchMove(bitmap, x, y, 1.f);
		canvasView.drawCanvas();
	}
	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		mOnDrawing = false;
		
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
