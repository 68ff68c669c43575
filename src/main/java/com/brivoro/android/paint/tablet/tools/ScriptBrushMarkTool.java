/*
 * Lets the user place the script brush mark point. While the finger is down, it tracks the touch
 * and draws a dimmed overlay with a red dot at that spot. On release it converts the point to
 * image coordinates, hands it to PaintActivity, turns mark mode on and switches back to the tool
 * stored by setPreviousToolType.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * スクリプトブラシのマーク点指定ツール
 */
public class ScriptBrushMarkTool implements Tool {

	private float mSnapEllipseX;
	private float mSnapEllipseY;

	private ToolType mPreviousToolType;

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
		// Covers the whole canvas with black at alpha 64 of 255, about a quarter opacity, to dim
		// the picture under the marker.
		Rect drawRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		Paint maskPaint = new Paint();
		maskPaint.setColor(0xff000000);
		maskPaint.setAlpha(64);
		canvas.drawRect(drawRect, maskPaint);
		// setColor also replaces the alpha, so the marker is opaque red with a radius of 10.
		maskPaint.setColor(0xffff0000);
		canvas.drawCircle(mSnapEllipseX, mSnapEllipseY, 10, maskPaint);
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		mSnapEllipseX = x;
		mSnapEllipseY = y;

		canvasView.paintCanvas();
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		mSnapEllipseX = x;
		mSnapEllipseY = y;

		canvasView.paintCanvas();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		// The screen coordinates are truncated to int before conversion, so the mark is placed
		// from the whole-pixel position.
		float [] imageXY = PaintActivity.nClientToImage ((int) event.getX (), (int) event.getY ());
		PaintActivity.nScriptMarkPoint(imageXY[0], imageXY[1]);
		PaintActivity.nSetScriptMarkMode (true);

		canvasView.trySetTool(mPreviousToolType);
		canvasView.paintCanvas();
	}

	@Override
	public void setPreviousToolType(ToolType toolType) {
		mPreviousToolType  = toolType;
	}

	@Override
	public ToolType getPreviousToolType() {
		return mPreviousToolType;
	}

}
