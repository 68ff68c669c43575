/*
 * Forwards each touch phase to the native paint engine with a fixed pressure of 1.0. Down clears
 * the dirty state and begins the operation, and move and up pass the new point and redraw the
 * canvas view. It keeps no state of its own.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * バケツツール
 */
public class BucketTool implements Tool {

    @Override
    public void onTouchDown(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
        float pressure = 1.0f;
        float x = event.getX();
        float y = event.getY();
        // Cleared before nTouchBegin; in the other order, the clear would discard whatever the
        // begin step itself marks dirty.
        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(paintCanvas, x, y, pressure);
    }

    @Override
    public void onTouchMove(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
        float pressure = 1.0f;
        float x = event.getX();
        float y = event.getY();
        PaintActivity.nTouchMove(paintCanvas, x, y, pressure);
        canvasView.drawCanvas();
    }

    @Override
    public void onTouchUp(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
        float pressure = 1.0f;
        float x = event.getX();
        float y = event.getY();
        PaintActivity.nTouchEnd(paintCanvas, x, y, pressure);
        canvasView.drawCanvas();
    }

    @Override
    public void clearDrawingFrag(Bitmap paintCanvas) {
    }

    @Override
    public boolean canFixPoint() {
        return false;
    }

    @Override
    public void undoPoint(CanvasView canvasView) {
    }

    @Override
    public void fixPoint(Bitmap paintCanvas) {
    }

    @Override
    public void draw(Bitmap paintCanvas, Canvas displayCanvas) {
    }

    @Override
    public ToolType getPreviousToolType() {
        // Returns null, so a caller that asks this tool for a previous tool gets nothing to
        // restore.
        return null;
    }

    @Override
    public void setPreviousToolType(ToolType type) {
    }
}
