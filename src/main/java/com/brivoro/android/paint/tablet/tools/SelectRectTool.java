/*
 * Drives a rectangle selection by dragging. Touch down records the anchor corner, presses shift or
 * control for the add or delete option, and begins a native touch. Each move updates the opposite
 * corner and forwards the position to the native side. Touch up ends the native touch and releases
 * the key. draw shows a rounded-rectangle preview only while a drag is in progress and no
 * selection move is under way; during such a move the corners stay fixed while the drag is still
 * forwarded.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * Tool to help to select Rect range with touch operation
 */
public class SelectRectTool implements Tool {

	/**
	 * Preview corners, truncated to int from the touch position; the native calls still receive
	 * the float values.
	 */
	private int mStartX;
	private int mStartY;
	private int mCurrentX;
	private int mCurrentY;
	/**
	 * Set from touch down to touch up; draw shows the preview only while it is true.
	 */
	private boolean mOnDrawing = false;

	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
		// Ends any preview and releases both keys, whatever the option is.
		mOnDrawing = false;
		PaintActivity.nKeyUpShift(bitmap);
		PaintActivity.nKeyUpControl(bitmap);
	}

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {

		if (PaintActivity.nSelectMoving()) {
			return;
		}

		if (mOnDrawing) {
			// Min and max put the corners in order, so dragging up or left still gives a rectangle
			// of positive size.
			int left = Math.min(mStartX, mCurrentX);
			int top= Math.min(mStartY, mCurrentY);
			int right = Math.max(mStartX, mCurrentX);
			int bottom = Math.max(mStartY, mCurrentY);
			RectF rect = new RectF(left, top, right, bottom);

			float shorternSide = Math.min(right - left, bottom - top);
			// The corner radius is the native round rate times half the shorter side. Example:
			// corners (10, 50) and (110, 20) give a 100 by 30 rectangle; a rate of 1.0 gives a
			// radius of 15, making the short ends fully round, while a rate of 0 gives square
			// corners.
			float round = PaintActivity.nGetSelectRoundRate() * shorternSide / 2f;
			canvas.drawRoundRect(rect, round, round, PaintUtils.getPreviewPaint());
		}
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView view) {

		// タッチ位置取得
		float x = motionEvent.getX();
		float y = motionEvent.getY();

		// true固定
		mOnDrawing = true;
		mStartX = (int)x;
		mStartY = (int)y;
		mCurrentX = (int)x;
		mCurrentY = (int)y;

		// 選択オプションによってJNI呼び出しが異なる
		switch (view.getActiveSelectOptionId()) {
		case R.id.radioButton_select_option_add:
			PaintActivity.nKeyDownShift(bitmap);
			break;
		case R.id.radioButton_select_option_delete:
			PaintActivity.nKeyDownControl(bitmap);
			break;
		default:
			break;
		}

		// touch処理実施
		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent motionEvent, CanvasView view) {
		float x = motionEvent.getX();
		float y = motionEvent.getY();

		// During a selection move the corner is left unchanged, but nTouchMove below still runs in
		// both cases.
		if (PaintActivity.nSelectMoving()) {
			// 矩形範囲を移動
		} else {
			mCurrentX = (int)x;
			mCurrentY = (int)y;
		}

		// touch処理実施
		PaintActivity.nTouchMove(bitmap, x, y, 1.0f);

		view.drawCanvasWithAnts();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView view) {
		float x = motionEvent.getX();
		float y = motionEvent.getY();

		// false固定
		mOnDrawing = false;

		// touch処理実施
		PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);

		// mOnDrawing was cleared before this redraw, so no preview rectangle appears; the option's
		// key is released only after it.
		view.drawCanvasWithAnts();

		// 選択オプションによってJNI呼び出しが異なる
		switch (view.getActiveSelectOptionId()) {
		case R.id.radioButton_select_option_add:
			PaintActivity.nKeyUpShift(bitmap);
			break;
		case R.id.radioButton_select_option_delete:
			PaintActivity.nKeyUpControl(bitmap);
			break;
		default:
			break;
		}
	}

	@Override
	public void undoPoint(CanvasView view) {
		// do nothing;
	}

	@Override
	public boolean canFixPoint() {
		return false;
	}

	@Override
	public void fixPoint(Bitmap bitmap) {
		// do nothing
	}

	@Override
	public void setPreviousToolType(ToolType toolType) {
		// do nothing;
	}

	@Override
	public ToolType getPreviousToolType() {
		return null;
	}
}
