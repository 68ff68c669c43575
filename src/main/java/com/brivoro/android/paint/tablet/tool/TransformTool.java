/*
 * Forwards a drag to PaintActivity's stroke calls to outline a selection, then starts a selection
 * transform on release. The public anchorMode picks the path. In mode 2 each move and release
 * redraws the canvas at once and onDraw adds nothing. In any other mode, moves only set the redraw
 * flag, onDraw fills the anchor polygon during the drag, and touch up calls beginTransform.
 * beginTransform is public, so it can also be started with just a CanvasView.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * Transform selection tool
 */
public final class TransformTool implements Tool {

	// Mode passed to nBeginSelectTransform; 2 is the mesh transform
	public int anchorMode = 0;
	/**
	 * Only stored by setToolType and returned by getToolType; no touch handling reads it.
	 */
	private ToolType toolType;
	private boolean drawing = false;
	private Paint fillPaint;

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchDown(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		float x = event.getX();
		float y = event.getY();

		// A new translucent fill paint is made on every touch down; onDraw uses it only while
		// drawing is true, which is set right after.
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(0x8081D4FA);
		drawing = true;

		PaintActivity.nTouchBegin(drawingLayer, x, y, 1);

	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchMove(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {
		PaintActivity.nTouchMove(drawingLayer, event.getX(), event.getY(), 1);
		if (2 == anchorMode) {
			canvasView.redraw();
		} else {
			canvasView.needsRedraw = true;
		}
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchUp(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		float x = event.getX();
		float y = event.getY();

		drawing = false;

		PaintActivity.nTouchEnd(drawingLayer, x, y, 1);

		if (2 == anchorMode) {
			canvasView.redraw();
		} else {
			canvasView.needsRedraw = true;
			// Mode 2 does not begin the transform here.
			beginTransform(canvasView);
		}

	}

	/**
	 * Starts a transform operation
	 */
	public final void beginTransform(final CanvasView canvasView) {
		PaintActivity.nBeginSelectTransform(anchorMode);
		// The anchor hit range is 48 density units, for example 96 px at density 2.
		PaintActivity.nSetAnchorRange((int) (48.0 * canvasView.getDensity()));
		if (2 == anchorMode) {
			// Mode 2 also resets the mesh before the redraw.
			PaintActivity.nResetMeshTransForm();
		}
		canvasView.redraw();
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onDraw(final Canvas canvas) {
		if (2 == anchorMode) {
			return;
		}
		if (drawing) {

			// The array holds x,y pairs in order; length / 2 pairs are joined, and the path
			// returns to the first pair to close the shape.
			int[] anchor = PaintActivity.nTransformAnchor();
			int length = anchor.length / 2;

			Path path = new Path();
			path.moveTo(anchor[0] * 1.f, anchor[1] * 1.f);
			for (int i = 1; i < length; i++) {
				path.lineTo(anchor[2 * i] * 1.f, anchor[2 * i + 1] * 1.f);
			}
			path.lineTo(anchor[0] * 1.f, anchor[1] * 1.f);

			canvas.drawPath(path, fillPaint);
		}
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void setToolType(final ToolType toolType) {
		this.toolType = toolType;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final ToolType getToolType() {
		return toolType;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onCancel(final Bitmap drawingLayer) {
		// Cancelling stops the fill preview; no native call is made.
		drawing = false;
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
