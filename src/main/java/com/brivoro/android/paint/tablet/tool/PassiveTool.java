/*
 * A tool that ignores touch input: its touch, cancel, reset, attach and draw callbacks are empty,
 * and isBusy always returns false. It only remembers the ToolType set through setToolType and
 * returns it from getToolType, or null until one is set.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * タッチ操作を行わないツール
 */
public final class PassiveTool implements Tool {
    /**
     * Written only by setToolType and read only by getToolType; nothing else in the class depends
     * on it.
     */
    private ToolType toolType;

    @Override
    public void setToolType(ToolType toolType) {
        this.toolType = toolType;
    }

    @Override
    public ToolType getToolType() {
        return toolType;
    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {

    }

    @Override
    public void onCancel(Bitmap bitmap) {

    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {

    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {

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
    public void onAttach(CanvasView canvasView) {

    }
}
