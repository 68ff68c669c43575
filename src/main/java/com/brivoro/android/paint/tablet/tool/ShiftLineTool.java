/*
 * Draws a straight line by wrapping a stroke between Shift key-down and key-up events sent to the
 * drawing layer, and snaps it to horizontal or vertical when it is within 2 degrees of either.
 * Touch down presses Shift and begins the stroke, and touch move tracks the end point. Touch up
 * snaps the end point, ends the stroke there and releases Shift. onDraw previews the same snapped
 * line with a black stroke.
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
 * Straight line drawing tool (holding Shift key)
 */
public final class ShiftLineTool implements Tool {
	private int startX = 0;
	private int startY = 0;
	private int endX = 0;
	private int endY = 0;
	private boolean dragging = false;

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchDown(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		float x = event.getX();
		float y = event.getY();
		dragging = true;

		// Shift goes down before nTouchBegin, so the stroke begins with the key already held.
		PaintActivity.nKeyDownShiftEvent(drawingLayer);

		startX = endX = (int) x;
		startY = endY = (int) y;
		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(drawingLayer, x, y, 1);

	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchMove(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		float x = event.getX();
		float y = event.getY();
		dragging = true;

		endX = (int) x;
		endY = (int) y;

		PaintActivity.nTouchMove(drawingLayer, x, y, 1);
		canvasView.needsRedraw = true;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchUp(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		float x = event.getX();
		float y = event.getY();

		endX = (int) x;
		endY = (int) y;

		dragging = false;

		// Snapping rewrites the end point before nTouchEnd, so the stroke ends on the snapped
		// axis; from start (0,0), end (100,3) is 1.7 degrees and becomes (100,0), and end (3,100)
		// is 88.3 degrees and becomes (0,100).
		if (computeAngle(endX, endY) < 2) {
			endY = startY;
			PaintActivity.nKeyUpShiftEvent(drawingLayer);
		} else if (90.f - computeAngle(endX, endY) < 2) {
			PaintActivity.nKeyUpShiftEvent(drawingLayer);
			endX = startX;
		}

		PaintActivity.nTouchEnd(drawingLayer, endX, endY, 1);
		canvasView.needsRedraw = true;
		canvasView.redraw();
		// Shift is released here on every path, including after a snap has already released it.
		PaintActivity.nKeyUpShiftEvent(drawingLayer);

	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onDraw(final Canvas canvas) {
		if (!dragging) {
			return;
		}

		// The preview snapping also overwrites the stored endX/endY, using the same 2 degree rule
		// as touch up.
		if (computeAngle(endX, endY) < 2) {
			endY = startY;
		} else if (90.f - computeAngle(endX, endY) < 2) {
			endX = startX;
		}
		canvas.drawLine(startX, startY, endX, endY, PaintUtils.getBlackStrokePaint());
	}

	/**
	 * Computes the angle of the line from the start point, in degrees
	 */
	private float computeAngle(final float x, final float y) {
		// atan2 gets a non-negative x step, which folds left and right drags together, and the
		// absolute value folds up and down, so the result lies from 0 to 90; a purely vertical
		// drag gives 90 and a zero-length drag gives 0.
		float result;
		if (startX < x) {
			result = (float) Math.toDegrees(Math.atan2(y - startY, x - startX));
		} else {
			result = (float) Math.toDegrees(Math.atan2(startY - y, startX - x));
		}
		if (result < 0) {
			result = Math.abs(result);
		}
		return result;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void setToolType(final ToolType toolType) {
		// Do nothing
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final ToolType getToolType() {
		return null;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onCancel(final Bitmap drawingLayer) {
		// Cancelling releases both Shift and Control, so neither key event is left pressed after
		// an aborted drag.
		dragging = false;
		PaintActivity.nKeyUpShiftEvent(drawingLayer);
		PaintActivity.nKeyUpControl(drawingLayer);
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onAttach(final CanvasView canvasView) {
		// Do nothing
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onReset(final Bitmap drawingLayer) {
		// Do nothing
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final boolean isBusy() {
		return false;
	}
}
