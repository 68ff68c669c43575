/*
 * Moves a pasted material by finger drag. Each move and the release send the offset since the
 * previous touch point to PaintActivity.nMaterialPasteMoveTo, always with false as the third
 * argument, and then call canvasView.paintCanvas(). Touch-down only records the starting point and
 * sends nothing. Unlike most tools here it stores and returns its ToolType, and onDraw draws
 * nothing.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 画材貼り付けツール
 */
public final class MaterialPasteTool implements Tool {
    private ToolType toolType;
    /**
     * Previous touch position, used as the reference point for the next delta.
     */
    private float lastX;
    private float lastY;

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        lastX = x;
        lastY = y;
    }

    @Override
    public void onCancel(Bitmap bitmap) {

    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float curX = motionEvent.getX();
        float curY = motionEvent.getY();
        float x = curX;
        float y = curY;

        // Movement is sent as a relative offset: going from last (100, 100) to (105, 98) sends dx
        // = 5, dy = -2, and (105, 98) becomes the new reference.
        float dx = x - lastX;
        float dy = y - lastY;
        lastX = curX;
        lastY = curY;
        PaintActivity.nMaterialPasteMoveTo(dx, dy, false);
        canvasView.paintCanvas();
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float curX = motionEvent.getX();
        float curY = motionEvent.getY();
        float x = curX;
        float y = curY;

        // The release sends its remaining offset the same way a move does.
        float dx = x - lastX;
        float dy = y - lastY;
        lastX = dx;
        lastY = dy;
        PaintActivity.nMaterialPasteMoveTo(dx, dy, false);
        canvasView.paintCanvas();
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
        return toolType;
    }

    @Override
    public void setToolType(ToolType toolType) {
        this.toolType = toolType;
    }

    @Override
    public void onAttach(CanvasView canvasView) {

    }
}
