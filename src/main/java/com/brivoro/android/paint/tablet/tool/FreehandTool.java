/*
 * Passes each touch straight to PaintActivity's stroke calls in view coordinates, always with a
 * final argument of 1, so the native side draws the stroke onto the drawing layer. It keeps no
 * state of its own. Touch down clears the dirty state before the stroke begins. Move and up set
 * the canvas redraw flag, and onDraw adds no preview of its own.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * Freehand drawing tool
 */
public final class FreehandTool implements Tool {

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchDown(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		float x = event.getX();
		float y = event.getY();
		PaintActivity.nClearDirty();
		// Touch down sets no redraw flag; the first redraw request comes from the first move or
		// from touch up.
		PaintActivity.nTouchBegin(drawingLayer, x, y, 1);

	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchMove(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {
		PaintActivity.nTouchMove(drawingLayer, event.getX(), event.getY(), 1);
		canvasView.needsRedraw = true;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchUp(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		PaintActivity.nTouchEnd(drawingLayer, event.getX(), event.getY(), 1);
		canvasView.needsRedraw = true;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onDraw(final Canvas canvas) {
		// Do nothing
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
		// Do nothing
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
		// There is never anything pending between touches, so the tool is never busy.
		return false;
	}
}
