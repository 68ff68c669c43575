/*
 * Draws a straight-line preview from the touch-down point to the current finger position, and
 * forwards each touch position to PaintActivity's nTouchBegin, nTouchMove and nTouchEnd at
 * pressure 1.0. onDraw shows the line only while dragging is true; touch-down and move set it, and
 * touch-up and cancel clear it. The tool reports no type: getToolType returns null and setToolType
 * ignores its argument.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * 直線ツール
 */
public final class LineTool2 implements Tool {
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private boolean dragging = false;

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        dragging = true;
        // Start and end coincide at touch-down, so a preview drawn before any move is a
        // zero-length line.
        startX = endX = x;
        startY = endY = y;

        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
    }

    @Override
    public void onCancel(Bitmap bitmap) {
        dragging = false;
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        dragging = true;
        endX = x;
        endY = y;

        PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
        // Only flags the view for redraw; the next onDraw picks up the new endX and endY.
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        dragging = false;

        PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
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
        if (!dragging) {
            return;
        }

        // Drawn with the shared black stroke paint from PaintUtils, like the other shape previews.
        canvas.drawLine(
                startX,
                startY,
                endX,
                endY,
                PaintUtils.getBlackStrokePaint());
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
