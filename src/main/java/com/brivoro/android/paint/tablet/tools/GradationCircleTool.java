/*
 * Tracks a drag as a circle centred on the touch-down point and shows it as a preview, while
 * passing the same touch points to PaintActivity's native touch calls with pressure 1. onTouchDown
 * sets both the centre and the current point and starts the stroke. onTouchMove updates the
 * current point and redraws, and onTouchUp ends the stroke and refreshes. draw reads the shared
 * fields and paints only while mOnDrawing is set.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

public class GradationCircleTool implements Tool {

	/**
	 * Set on touch down and cleared on touch up or by clearDrawingFrag; draw shows nothing while
	 * it is false.
	 */
	private boolean mOnDrawing = false;
	private float mStartX;
	private float mStartY;
	private float mCurrentX;
	private float mCurrentY;
	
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
		
		float dx = mCurrentX - mStartX;
		float dy = mCurrentY - mStartY;
		// The radius is the distance from the centre to the finger. For example, a drag from
		// (10,10) to (13,14) gives sqrt(9+16) = 5.
		double r = Math.sqrt(dx * dx + dy * dy);
		canvas.drawCircle(mStartX, mStartY, (float)r, PaintUtils.getPreviewPaint());
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
		
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		mOnDrawing = true;
		mStartX = x;
		mStartY = y;
		mCurrentX = x;
		mCurrentY = y;

		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(bitmap, x, y, 1.f);

	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		mOnDrawing = true;
		mCurrentX = x;
		mCurrentY = y;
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
