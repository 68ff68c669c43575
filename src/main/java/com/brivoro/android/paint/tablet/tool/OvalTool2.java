/*
 * Draws an ellipse preview inscribed in the rectangle spanned by the touch-down point and the
 * current finger position, and forwards each touch position to PaintActivity's nTouchBegin,
 * nTouchMove and nTouchEnd at pressure 1.0. Corner coordinates are kept as ints, truncated from
 * the event's floats. dragging is set only at touch-down and cleared on release or cancel, and
 * onDraw draws nothing unless it is set. The tool reports a null type.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * 楕円ツール
 */
public final class OvalTool2 implements Tool {
    /**
     * The int casts truncate toward zero, so 12.9 is stored as 12.
     */
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    private boolean dragging = false;

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        dragging = true;
        startX = (int) x;
        startY = (int) y;
        endX = (int) x;
        endY = (int) y;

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
        endX = (int) x;
        endY = (int) y;

        PaintActivity.nTouchMove(bitmap, x, y, 1.0f);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        dragging = false;

        PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
        // Only raises the redraw flag; dragging is already false, so the next onDraw skips the
        // preview.
        canvasView.needsRedraw = true;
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

        // Ordering the corners lets the drag go in any direction: start (100, 50) and end (40, 80)
        // give oval bounds from (40, 50) to (100, 80).
        int x0 = Math.min(startX, endX);
        int y0 = Math.min(startY, endY);
        int x1 = Math.max(startX, endX);
        int y1 = Math.max(startY, endY);

        canvas.drawOval(
                new RectF(
                        x0,
                        y0,
                        x1,
                        y1),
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
