/*
 * Drags pasted material by turning each touch event into an offset from the previous event,
 * passing that offset to PaintActivity.nMaterialPasteMoveTo and then repainting. It also keeps the
 * tool type it was given, so callers can return to that tool later.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 素材ツール
 */
public class MaterialTool implements Tool {

	private float mPreviousX;
	private float mPreviousY;
	private ToolType mPreviousToolType;

	public MaterialTool() {

	}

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
	public void onTouchDown(Bitmap bitmap, MotionEvent event,
			CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		mPreviousX = x;
		mPreviousY = y;
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event,
			CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		// The offset is measured since the last event. For example, previous (100,50) and now
		// (103,48) passes (3,-2), and the stored point then moves to the current one.
		x = x - mPreviousX;
		y = y - mPreviousY;

		mPreviousX = event.getX();
		mPreviousY = event.getY();

		PaintActivity.nMaterialPasteMoveTo(x, y, false);
		canvasView.paintCanvas();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event,
			CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		// The final offset is stored back into the previous-point fields. Until the next touch
		// down resets them, those fields hold a delta rather than a position.
		mPreviousX = x - mPreviousX;
		mPreviousY = y - mPreviousY;

		PaintActivity.nMaterialPasteMoveTo(mPreviousX, mPreviousY, false);
		canvasView.paintCanvas();
	}

	@Override
	public void setPreviousToolType(ToolType toolType) {
		mPreviousToolType = toolType;
	}

	@Override
	public ToolType getPreviousToolType() {
		return mPreviousToolType;
	}

}
