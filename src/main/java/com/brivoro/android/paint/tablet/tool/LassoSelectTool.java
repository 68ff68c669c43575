/*
 * Draws a freehand selection outline as the finger moves and sends the same touch sequence to
 * PaintActivity's touch calls. The active select option decides the modifier key: shift is pressed
 * for add and control for delete before the touch begins. The matching key is released after the
 * touch ends, and both keys are released on cancel. While PaintActivity.nSelectMoving reports
 * true, the outline stops growing and is not drawn, but the touches are still sent.
 */
package com.brivoro.android.paint.tablet.tool;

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
 * Lasso selection tool
 */
public final class LassoSelectTool implements Tool {

    /**
     * True from a press until the next release or cancel; only then is the outline drawn.
     */
    private boolean drawing = false;
    /**
     * Last point added to the path; a move of under one pixel on both axes from it is not added.
     */
    private float lastX;
    private float lastY;
    private Path path;

    @Override
    public void onAttach(CanvasView canvasView) { }

    @Override
    public void onCancel(Bitmap canvasBitmap) {
        // Both keys are released because the option that was active at press time is not stored.
        drawing = false;
        PaintActivity.nKeyUpShift(canvasBitmap);
        PaintActivity.nKeyUpControl(canvasBitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PaintActivity.nSelectMoving()) {
            return;
        }

        if (drawing) {
            // Draw the selection border
            canvas.drawPath(path, PaintUtils.getBlackStrokePaint());
        }
    }

    @Override
    public void onReset(Bitmap canvasBitmap) { }

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        drawing = true;

        lastX = x;
        lastY = y;

        // A new path on each press discards the previous outline.
        path = new Path();
        path.moveTo(lastX, lastY);

        int option = canvasView.getActiveSelectOptionId();
        switch (option) {
            case R.id.radioButton_select_option_add:
                PaintActivity.nKeyDownShift(canvasBitmap);
                break;
            case R.id.radioButton_select_option_delete:
                PaintActivity.nKeyDownControl(canvasBitmap);
                break;
            default:
                break;
        }

        // The modifier key is already down when the touch begins and is released only after it
        // ends.
        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(canvasBitmap, x, y, 1.f);
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        // Guards against a move or release that arrives before any press has created the path.
        if (path == null) {
            return;
        }
        float x = event.getX();
        float y = event.getY();

        if (!PaintActivity.nSelectMoving()) {
            float dx = Math.abs(x - lastX);
            float dy = Math.abs(y - lastY);
            // Smooths the outline by using the previous point as the control point and the
            // midpoint to the new point as the end; last (10,10) and new (14,12) curve to (12,11).
            if (dx >= 1 || dy >= 1) {
                path.quadTo(lastX, lastY, (lastX + x) / 2,
                        (lastY + y) / 2);
                lastX = x;
                lastY = y;
            }
        }
        // The move is sent even when the path was not extended, so every finger position reaches
        // the selection.
        PaintActivity.nTouchMove(canvasBitmap, x, y, 1.f);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        if (path == null) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        drawing = false;

        PaintActivity.nTouchEnd(canvasBitmap, x, y, 1.f);
        canvasView.needsRedraw = true;

        // The option is read again here, so the key released matches the option shown at release
        // time.
        int option = canvasView.getActiveSelectOptionId();
        switch (option) {
            case R.id.radioButton_select_option_add:
                PaintActivity.nKeyUpShift(canvasBitmap);
                break;
            case R.id.radioButton_select_option_delete:
                PaintActivity.nKeyUpControl(canvasBitmap);
                break;
            default:
                break;
        }
    }

    @Override
    public ToolType getToolType() {
        return null;
    }

    @Override
    public void setToolType(ToolType mode) { }

    @Override
    public boolean isBusy() {
        return false;
    }
}
