/*
 * Scrolls the canvas view by the finger's movement without changing the image. Touch down records
 * the point and starts translation, and each later event passes the change since the previous
 * event to translateView. Touch up applies the last change and then calls updateScaleAndPosition.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 移動ツール
 */
public class PanTool implements Tool {

	private float mPreviousX;
	private float mPreviousY;

	public PanTool() {
		mPreviousX = 0;
		mPreviousY = 0;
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
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		mPreviousX = x;
		mPreviousY = y;

		canvasView.startTranslatingView();
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		// The delta is incremental. For example, previous (200,300) and now (190,310) translates
		// by (-10,10), and the deltas of a drag add up to the whole drag.
		float dx = x - mPreviousX;
		float dy = y - mPreviousY;
		canvasView.translateView(dx, dy);
		mPreviousX = x;
		mPreviousY = y;
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		float dx = x - mPreviousX;
		float dy = y - mPreviousY;
		canvasView.translateView(dx, dy);
		mPreviousX = x;
		mPreviousY = y;

		// Called once per drag, after the last translation has been applied.
		canvasView.updateScaleAndPosition();
	}

	@Override
	public void setPreviousToolType(ToolType toolType) {
	}

	@Override
	public ToolType getPreviousToolType() {
		return null;
	}

}
