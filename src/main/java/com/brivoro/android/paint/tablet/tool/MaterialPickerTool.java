/*
 * Starts a stroke at the touch and checks whether the touch hit a material setting on the active
 * layer. If it did, the material's colour and width go to the canvas listener. Move and up forward
 * to the stroke calls the same way a freehand stroke does, and touch up repaints the canvas
 * directly.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * Material (setting) picker tool
 */
public final class MaterialPickerTool implements Tool {

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchDown(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		float x = event.getX();
		float y = event.getY();
		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(drawingLayer, x, y, 1);
		// The hit test uses the raw view coordinates and the layer from nGetActiveLayer, after the
		// stroke has begun.
		boolean isSettingClicked = PaintActivity.nIsSettingClicked(x, y, PaintActivity.nGetActiveLayer());
		if (isSettingClicked) {
			int color = PaintActivity.nGetMaterialColor();
			int width = PaintActivity.nGetMaterialWidth();
			// Without a listener only the report is skipped; the stroke and the redraw flag still
			// go ahead.
			if (canvasView.listener != null) {
				canvasView.listener.onMaterialSettingSelected(color, width);
			}
		}

		canvasView.needsRedraw = true;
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
		// paintCanvas is called directly, whereas touch move only sets needsRedraw.
		canvasView.paintCanvas();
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
		return false;
	}
}
