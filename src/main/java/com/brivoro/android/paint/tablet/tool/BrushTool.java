/*
 * Forwards a single-finger stroke to the native painting code in PaintActivity. Touch down clears
 * the dirty flag and begins the stroke, then move and up continue and end it, and both of those
 * flag the CanvasView for redraw. The pressure sent is the event's own pressure when the shared
 * static usePressure flag is set, and a constant 1.0f otherwise.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

public final class BrushTool implements Tool {
    /**
     * 筆圧を適用するか否か
     */
    public static boolean usePressure;

    @Override
    public void onAttach(CanvasView c) {}

    @Override
    public void onCancel(Bitmap canvasBitmap) {}

    @Override
    public void onReset(Bitmap canvasBitmap) {}

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();
        // Called before nTouchBegin, the same order the select tools use when they start a native
        // touch.
        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(canvasBitmap, x, y, usePressure ? event.getPressure() : 1.0f);
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        PaintActivity.nTouchMove(canvasBitmap, event.getX(), event.getY(), usePressure ? event.getPressure() : 1.0f);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        PaintActivity.nTouchEnd(canvasBitmap, event.getX(), event.getY(), usePressure ? event.getPressure() : 1.0f);
        canvasView.needsRedraw = true;
    }

    @Override
    public void onDraw(Canvas canvas) {}

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public ToolType getToolType() {
        return null;
    }

    @Override
    public void setToolType(ToolType toolType) {}
}
