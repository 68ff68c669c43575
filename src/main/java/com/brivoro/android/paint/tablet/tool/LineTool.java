/*
 * Draws a straight-line preview while a finger drags and sends the same touch sequence to the
 * native stroke calls. onTouchDown fixes the start point, clears the dirty state and begins a
 * native stroke. onTouchMove moves the end point and continues the stroke, and onTouchUp ends it.
 * onDraw reads the shared start and end fields only while dragging is true. Each touch handler
 * returns early when the active layer is a text or folder layer, locked or hidden.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * Line - 直線描画ツール
 */
public final class LineTool implements Tool {

	/**
	 * True from an accepted touch down until touch up or cancel; onDraw draws nothing while it is
	 * false.
	 */
	private boolean dragging = false;
	/**
	 * Start and end are view coordinates truncated to int, so 10.7 becomes 10.
	 */
	private int startX;
	private int startY;
	private int endX;
	private int endY;

	@Override
	public void onAttach(CanvasView canvasView) {

	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		if (PaintActivity.isActiveLayerTextOrFolder()) {
			return;
		}

		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}

		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		dragging = true;
		// Start and end begin equal, so before any move the preview is a zero-length line.
		startX = endX = (int) x;
		startY = endY = (int) y;
		PaintActivity.nClearDirty();
		// Pressure is fixed at 1.0 for begin, move and end alike.
		PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		if (PaintActivity.isActiveLayerTextOrFolder()) {
			return;
		}

		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}

		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		endX = (int) x;
		endY = (int) y;
		PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
		canvasView.needsRedraw = true;
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		if (PaintActivity.isActiveLayerTextOrFolder()) {
			return;
		}

		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}

		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		dragging = false;
		PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
		canvasView.needsRedraw = true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (!dragging) {
			return;
		}
		// The same segment is drawn twice, with the black stroke paint first and the white one
		// over it.
		canvas.drawLine(startX, startY, endX, endY, PaintUtils.getBlackStrokePaint());
		canvas.drawLine(startX, startY, endX, endY, PaintUtils.getWhiteStrokePaint());
	}

	@Override
	public void onReset(Bitmap bitmap) {

	}

	@Override
	public void onCancel(Bitmap bitmap) {
		// Only hides the preview; no native call is made here.
		this.dragging = false;
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	@Override
	public ToolType getToolType() {
		return null;
	}

	@Override
	public void setToolType(ToolType toolType) {

	}

}
