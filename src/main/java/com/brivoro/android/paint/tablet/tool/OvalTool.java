/*
 * Draws an ellipse by forwarding the drag to PaintActivity's stroke calls while showing its own
 * preview outline. Touch down records the start point and touch move the current point, both
 * truncated to whole view pixels. onDraw outlines an ellipse in the box those points span until
 * touch up or cancel clears dragging. Every touch handler ignores folder, text, locked and hidden
 * layers.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * Ellipse drawing tool
 */
public final class OvalTool implements Tool {

	private int startX;
	private int startY;
	private int currentX;
	private int currentY;
	private boolean dragging = false;

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchDown(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		float x = event.getX();
		float y = event.getY();

		// A rejected touch down returns before dragging is set or the stroke begins.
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

		startX = (int) x;
		startY = (int) y;

		// The current point starts at the start point, giving an empty box until the first move.
		currentX = startX;
		currentY = startY;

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

		if (PaintActivity.isActiveLayerTextOrFolder()) {
			return;
		}
		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}
		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		// Only the preview keeps these truncated ints; the native stroke receives the float
		// position.
		currentX = (int) x;
		currentY = (int) y;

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

		PaintActivity.nTouchEnd(drawingLayer, x, y, 1);
		canvasView.needsRedraw = true;

	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onDraw(final Canvas canvas) {
		if (dragging) {
			// min and max normalise the box so any drag direction works: start (100,50) with
			// current (40,80) gives left 40, top 50, right 100, bottom 80.
			RectF rect = new RectF(Math.min(startX, currentX), Math.min(startY, currentY), Math.max(startX, currentX),
					Math.max(startY, currentY));

			// The same oval is outlined twice, black first and white on top.
			canvas.drawOval(rect, PaintUtils.getBlackStrokePaint());
			canvas.drawOval(rect, PaintUtils.getWhiteStrokePaint());
		}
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
		// Cancelling stops the preview only; no native call is made.
		dragging = false;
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
