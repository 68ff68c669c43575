/*
 * Reports a tapped point to the canvas listener. On release, the screen position is converted with
 * PaintActivity.nClientToImage, and the first two values are passed on as x and y. Press, move,
 * cancel and drawing do nothing.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * Reports the touched point to the canvas listener in image coordinates
 */
public final class PointTool implements Tool {

    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private ToolType toolType;

    @Override
    public void setToolType(ToolType mode) {
        toolType = mode;
    }

    @Override
    public ToolType getToolType() {
        return toolType;
    }

    @Override
    public void onAttach(CanvasView canvasView) {

    }

    @Override
    public void onCancel(Bitmap canvasBitmap) {

    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onReset(Bitmap canvasBitmap) {

    }

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {

    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {

    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {

        float x = event.getX();
        float y = event.getY();
        // Conversion happens at release, so the point reported is where the finger lifted.
        float[] flt = PaintActivity.nClientToImage(x, y);

        // With no listener attached, the tap is dropped.
        if (canvasView.listener != null) {
            canvasView.listener.onPointPicked(flt[0], flt[1]);
        }


    }

    @Override
    public boolean isBusy() {
        return false;
    }
}
