/*
 * Builds an elliptical selection from a drag. The touch points go to PaintActivity's native touch
 * calls, while the tool keeps integer start and current points for an oval preview. The active
 * select option chooses the mode: the add option holds shift down and the delete option holds
 * control down for the length of the drag. The key is released at touch up or by clearDrawingFrag.
 * The preview is hidden while nSelectMoving returns true.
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
 * 範囲選択楕円ツール
 */
public class SelectEllipseTool implements Tool {

	private boolean mOnDrawing = false;
	private int mStartX;
	private int mStartY;
	private int mCurrentX;
	private int mCurrentY;
	
	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
		mOnDrawing = false;
		PaintActivity.nKeyUpShift(bitmap);
		PaintActivity.nKeyUpControl(bitmap);
	}

	@Override
	public boolean canFixPoint() {
		return false;
	}

	@Override
	public void fixPoint(Bitmap bitmap) {
		
	}

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {
		if (PaintActivity.nSelectMoving()) {
			return;
		}
		
		if (mOnDrawing) {
			// Normalises the corners so a drag in any direction works. For example, start (50,40)
			// and current (10,90) give the box (10,40)-(50,90).
			int ex0 = Math.min(mStartX, mCurrentX);
			int ey0 = Math.min(mStartY, mCurrentY);
			int ex1 = Math.max(mStartX, mCurrentX);
			int ey1 = Math.max(mStartY, mCurrentY);
			RectF rect = new RectF(ex0, ey0, ex1, ey1);
			canvas.drawOval(rect, PaintUtils.getPreviewPaint());
		}
	}

	@Override
	public void undoPoint(CanvasView canvasView) {

	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		mOnDrawing = true;
		mCurrentX = mStartX = (int) x;
		mCurrentY = mStartY = (int) y;

		// The key-down comes before nTouchBegin, so the key is already down when the touch begins;
		// any other option sends no key.
		switch (canvasView.getActiveSelectOptionId()) {
			case R.id.radioButton_select_option_add:
				PaintActivity.nKeyDownShift(bitmap);
				break;

			case R.id.radioButton_select_option_delete:
				PaintActivity.nKeyDownControl(bitmap);
				break;
		}

		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(bitmap, x, y, 1.f);

	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		// While the selection is being moved, the preview corner stays fixed and the move goes
		// only to nTouchMove.
		if (!PaintActivity.nSelectMoving()) {
			this.mCurrentX = (int) x;
			this.mCurrentY = (int) y;
		}
		PaintActivity.nTouchMove(bitmap, x, y, 1.f);
		canvasView.drawCanvasWithAnts();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();
		mOnDrawing = false;
		
		PaintActivity.nTouchEnd(bitmap, x, y, 1.f);

		canvasView.drawCanvasWithAnts();

		// Releases the key chosen at touch down, looking it up again from the current option.
		switch (canvasView.getActiveSelectOptionId()) {
			case R.id.radioButton_select_option_add:
				PaintActivity.nKeyUpShift(bitmap);
				break;

			case R.id.radioButton_select_option_delete:
				PaintActivity.nKeyUpControl(bitmap);
				break;
		}
	}

	@Override
	public void setPreviousToolType(ToolType toolType) {
	}

	@Override
	public ToolType getPreviousToolType() {
		return null;
	}

}
