/*
 * Forwards touches to the native engine at a fixed pressure of 1.0. On press it begins the touch,
 * then asks whether the point hits a setting control of the active layer; if it does, material
 * property editing opens with the current material color and width. Move redraws the canvas, and
 * release ends the touch and refreshes the canvas instead.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 操作ツール
 */
public class ControlTool implements Tool {

    @Override
    public void onTouchDown(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
        float pressure = 1.0f;
        float x = event.getX();
        float y = event.getY();
        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(paintCanvas, x, y, pressure);
        // The hit test runs after nTouchBegin, so the color and width read next come from whatever
        // native state the begin step has left.
        if (PaintActivity.nIsSettingClicked(x, y, PaintActivity.nGetActiveLayer())) {
            canvasView.editMaterialProp(PaintActivity.nGetMaterialColor(),
                    PaintActivity.nGetMaterialWidth());
        }
        canvasView.drawCanvas();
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
        // Unlike the move step, release calls refreshCanvas rather than drawCanvas once the native
        // touch has ended.
        canvasView.refreshCanvas();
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
        return null;
    }

    @Override
    public void setPreviousToolType(ToolType type) {
    }
}
