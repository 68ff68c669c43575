/*
 * Draws a circle preview while a finger drags, with the touch-down point as center and the current
 * point on the rim, and forwards each touch position to PaintActivity's nTouchBegin, nTouchMove
 * and nTouchEnd at a fixed pressure of 1.0. onDraw draws the outline only while dragging is true,
 * which touch-down and move set and touch-up and cancel clear. getToolType returns null and
 * setToolType ignores its argument.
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
 * 円ツール
 */
public final class CircleTool implements Tool {
    /**
     * Center of the circle, fixed at touch-down; edgeX and edgeY follow the finger and set the
     * radius.
     */
    private float centerX;
    private float centerY;
    private float edgeX;
    private float edgeY;
    private boolean dragging = false;

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        dragging = true;
        centerX = x;
        centerY = y;
        edgeX = x;
        edgeY = y;

        // nClearDirty runs before nTouchBegin, the same order every tool here uses when it starts
        // a stroke.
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
        edgeX = x;
        edgeY = y;

        PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        dragging = false;

        PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
        // Release calls redraw() directly, unlike onTouchMove, which only raises the needsRedraw
        // flag; dragging is already false, so the preview is not drawn again.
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

        // The radius is the Euclidean distance from center to edge, e.g. center (10, 10) and edge
        // (13, 14) give sqrt(9 + 16) = 5.
        double radius = Math.sqrt(
                (edgeX - centerX) * (edgeX - centerX) + (edgeY - centerY) * (edgeY - centerY));
        canvas.drawCircle(
                centerX,
                centerY,
                (float) radius,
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
