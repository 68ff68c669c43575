/*
 * Forwards touches to PaintActivity's selection transform. beginTransForm must start a transform
 * of the type set by setTransFormType, which defaults to 0. Moves and touch ups redraw the whole
 * canvas, while touch down only passes the point on. It draws nothing of its own. It also keeps
 * the previously selected tool type for the caller.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 
 * TransFormツール
 * 
 */
public class TransFormTool implements Tool {

	private ToolType mPreviousToolType;
	/**
	 * Read only by beginTransForm, so a new value takes effect on the next begin.
	 */
	private int mTransFormType = 0;

	public TransFormTool() {
    }

	public void beginTransForm(CanvasView canvasView) {
		PaintActivity.nBeginSelectTransform(mTransFormType);
		// The anchor grab range is 16 dp in pixels; density 3.0 gives 48.
		PaintActivity.nSetAnchorRange((int) (canvasView.getDensity() * 16.0));
		// 種別 2 はメッシュ変形
		if (2 == mTransFormType) {
			// Mesh state is reset only when mesh transform (type 2) begins.
			PaintActivity.nResetMeshTransForm();
		}
		canvasView.refreshCanvas();
	}

	@Override
    public void clearDrawingFrag(Bitmap bitmap) {
    }

	@Override
    public void draw(Bitmap bitmap, Canvas canvas) {
    }

	@Override
    public boolean canFixPoint() {
		return false;
	}
	
	@Override
    public void fixPoint(Bitmap bitmap) {
	}
	
	@Override
    public void undoPoint(CanvasView canvasView) {
    }

	@Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event,
            CanvasView canvasView) {
		float eventX = event.getX();
		float eventY = event.getY();
		// Pressure is fixed at 1.0, and no redraw happens until the first move.
		PaintActivity.nTouchBegin(bitmap, eventX, eventY, 1.0f);
    }

	@Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event,
            CanvasView canvasView) {
		float eventX = event.getX();
		float eventY = event.getY();
		PaintActivity.nTouchMove(bitmap, eventX, eventY, 1.0f);
		canvasView.refreshCanvas();
    }

	@Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float eventX = event.getX();
		float eventY = event.getY();
		PaintActivity.nTouchEnd(bitmap, eventX, eventY, 1.0f);
		canvasView.refreshCanvas();
    }

	@Override
    public ToolType getPreviousToolType() {
	    return mPreviousToolType;
    }

	@Override
    public void setPreviousToolType(ToolType previousToolType) {
		// Stored as given; getPreviousToolType returns null until this is called.
		this.mPreviousToolType = previousToolType;
    }

	public void setTransFormType(int type) {
		mTransFormType = type;
	}
}
