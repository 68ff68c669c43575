/*
 * Magic wand selection tool with no preview of its own: every touch is passed to the native engine
 * in PaintActivity, which computes the selection. The view is redrawn with marching ants during
 * the drag and refreshed on release. The active wand option decides whether Shift (add) or Control
 * (delete) is held from touch down until touch up, around nTouchBegin, nTouchMove and nTouchEnd.
 * clearDrawingFrag releases both keys so that an aborted gesture leaves no modifier pressed.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 魔法の杖
 */
public class SelectWandTool implements Tool {

	// 選択範囲動かし中
	private boolean mSelectMoving = false;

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
		PaintActivity.nKeyUpShift(bitmap);
		PaintActivity.nKeyUpControl(bitmap);
	}

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {
	}

	@Override
	public ToolType getPreviousToolType() {
		return null;
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		// The modifier is pressed before nTouchBegin, so the key state is already set when the
		// native stroke starts.
		switch (canvasView.getActiveWandOptionId()) {
		case R.id.radioButton_wand_option_add:
			PaintActivity.nKeyDownShift(bitmap);
			break;
		case R.id.radioButton_wand_option_delete:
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
		float x = event.getX();
		float y = event.getY();

		// 選択範囲を動かしている場合はフラグを立てる
		if (PaintActivity.nSelectMoving()) {
			mSelectMoving = true;
		}

		PaintActivity.nTouchMove(bitmap, x, y, 1.0f);

		canvasView.drawCanvasWithAnts();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);

		// After release the whole canvas is refreshed instead of the ants redraw used while
		// dragging.
		canvasView.refreshCanvas();

		// Same option check as onTouchDown, releasing the key pressed there.
		switch (canvasView.getActiveWandOptionId()) {
		case R.id.radioButton_wand_option_add:
			PaintActivity.nKeyUpShift(bitmap);
			break;
		case R.id.radioButton_wand_option_delete:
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
