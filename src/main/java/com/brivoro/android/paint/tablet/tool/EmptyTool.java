/*
 * A tool that does nothing with input: every touch, cancel, reset, attach and draw callback is
 * empty, and isBusy always returns false. Its only state is the ToolType given to setToolType,
 * which getToolType returns unchanged, or null before any set.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 空のツール
 */
public final class EmptyTool implements Tool {
    /**
     * Written only by setToolType and read only by getToolType; no other member touches it.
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
