/*
 * Shows a rectangle outline between the touch-down point and the current finger position while
 * dragging, and sends the same touch sequence to the native begin, move and end stroke calls. The
 * start corner is fixed at touch down; each touch move updates the opposite corner and requests a
 * redraw. Every touch handler does nothing when the active layer is a text or folder layer, locked
 * or hidden. No multi-step state is kept, so isBusy is always false and onReset does nothing.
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
 * Rectangle - 長方形描画ツール
 */
public final class RectangleTool implements Tool {

	/**
	 * Set by an accepted touch down and cleared by touch up or cancel; onDraw draws only while it
	 * is true.
	 */
	private boolean dragging = false;
	/**
	 * Corners are view coordinates truncated to int.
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
		startX = (int) x;
		startY = (int) y;
		endX = (int) x;
		endY = (int) y;
		// The dirty state is cleared before the native stroke begins.
		PaintActivity.nClearDirty();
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

		// Only the moving corner changes; the start corner stays where the touch went down.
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

		// Sorting the corners lets a drag in any direction give a valid rectangle: start (50,80)
		// and end (20,10) give left 20, top 10, right 50, bottom 80.
		int left = Math.min(startX, endX);
		int top = Math.min(startY, endY);
		int right = Math.max(startX, endX);
		int bottom = Math.max(startY, endY);
		RectF rectangle = new RectF(left, top, right, bottom);
		// Corner radii of 0 give square corners; the black stroke paint is drawn first and the
		// white one over it.
		canvas.drawRoundRect(rectangle, 0, 0, PaintUtils.getBlackStrokePaint());
		canvas.drawRoundRect(rectangle, 0, 0, PaintUtils.getWhiteStrokePaint());
	}

	@Override
	public void onCancel(Bitmap bitmap) {
		// Only hides the preview; no native call is made here.
		this.dragging = false;
	}

	@Override
	public void onReset(Bitmap bitmap) {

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
