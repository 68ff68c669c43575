/*
 * Forwards a drag to PaintActivity's nTouchBegin, nTouchMove and nTouchEnd at pressure 1.0 and
 * draws nothing itself, leaving the effect of the drag to those calls. On touch-down it asks
 * nGetMoveActive and, when that returns true, notifies the canvas view of a commit. It keeps no
 * fields and reports a null tool type.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 移動ツール
 */
public final class MoveTool implements Tool {
    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);

        // Queried after nTouchBegin, so the answer reflects the state that call leaves behind.
        if (PaintActivity.nGetMoveActive()) {
            canvasView.notifyCommit();
        }
    }

    @Override
    public void onCancel(Bitmap bitmap) {

    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        PaintActivity.nTouchMove(bitmap, motionEvent.getX(), motionEvent.getY(), 1.0f);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        PaintActivity.nTouchEnd(bitmap, motionEvent.getX(), motionEvent.getY(), 1.0f);
        // Release redraws at once, while onTouchMove only raises needsRedraw.
        canvasView.redraw();
    }

    @Override
    public void onReset(Bitmap bitmap) {

    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public ToolType getToolType() {
        return null;
    }

    @Override
    public void setToolType(ToolType toolType) {

    }

    @Override
    public void onAttach(CanvasView canvasView) {

    }
}
