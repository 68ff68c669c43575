/*
 * Lasso selection tool that forwards each touch to the native paint engine in PaintActivity, which
 * builds the selection, while it keeps its own Path only as an on-screen preview of the stroke.
 * onTouchDown starts a fresh path and, depending on the active select option, holds Shift for add
 * or Control for delete before nTouchBegin. onTouchMove extends the path and calls nTouchMove, and
 * onTouchUp calls nTouchEnd and releases the key. clearDrawingFrag ends the preview and releases
 * both keys, so an interrupted stroke leaves no modifier held.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * 投げ縄選択ツール
 */
public class SelectRopeTool implements Tool {
	// 移動のときの現在地
	private float mOldX;
	private float mOldY;

	// Selection
	private Path mPath;
	/**
	 * True from touch down to touch up; draw shows the preview path only while it is set.
	 */
	private boolean mOnDrawing = false;

	@Override
	public boolean canFixPoint() {
		return false;
	}

	@Override
	public void fixPoint(Bitmap bitmap, CanvasView canvasView) {
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
	}

	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
		mOnDrawing = false;
		PaintActivity.nKeyUpShift(bitmap);
		PaintActivity.nKeyUpControl(bitmap);
	}

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {
		// While the native side reports that the selection is being moved, the lasso preview is
		// hidden.
		if (PaintActivity.nSelectMoving()) {
			return;
		}
		if (!mOnDrawing) {
			return;
		}

		canvas.drawPath(mPath, PaintUtils.getPreviewPaint());
	}

	@Override
	public ToolType getPreviousToolType() {
		return null;
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		mOnDrawing = true;

		mOldX = x;
		mOldY = y;

		// A new Path for each stroke, so the preview never joins the previous lasso.
		mPath = new Path();
		mPath.moveTo(mOldX, mOldY);

		switch (canvasView.getActiveSelectOptionId()) {
		case R.id.radioButton_select_option_add:
			PaintActivity.nKeyDownShift(bitmap);
			break;
		case R.id.radioButton_select_option_delete:
			PaintActivity.nKeyDownControl(bitmap);
			break;
		default:
			break;
		}

		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		// A move before any touch down finds no path and is ignored.
		if (mPath == null) {
			return;
		}

		float x = event.getX();
		float y = event.getY();

		if (!PaintActivity.nSelectMoving()) {
			float dx = Math.abs(x - mOldX);
			float dy = Math.abs(y - mOldY);
			// Example: from (10,10), a move to (10.5,10.4) adds nothing, while a move to (11,10)
			// is added.
			if (dx >= 1 || dy >= 1) {
				mOldX = x;
				mOldY = y;
				mPath.quadTo(mOldX, mOldY, (x + mOldX) / 2, (y + mOldY) / 2);
			}
		}

		PaintActivity.nTouchMove(bitmap, x, y, 1.0f);

		canvasView.drawCanvasWithAnts();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		if (mPath == null) {
			return;
		}

		float x = event.getX();
		float y = event.getY();

		mOnDrawing = false;

		PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);

		canvasView.drawCanvasWithAnts();
		
		// Mirrors the switch in onTouchDown so that the modifier pressed there is released here.
		switch (canvasView.getActiveSelectOptionId()) {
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
	public void setPreviousToolType(ToolType previousToolType) {
	}
}
