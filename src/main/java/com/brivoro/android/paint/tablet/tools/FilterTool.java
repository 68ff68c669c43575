/*
 * Keeps only the tool type passed to setPreviousToolType and hands it back from
 * getPreviousToolType. Touch, draw and point callbacks do nothing, and canFixPoint is always
 * false.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

public class FilterTool implements Tool {

    /**
     * Stays null until setPreviousToolType runs, and getPreviousToolType returns it as stored.
     */
    private ToolType mPreviousToolType;

    @Override
    public void undoPoint(CanvasView view) {

    }

    @Override
    public boolean canFixPoint() {
        return false;
    }

    @Override
    public void fixPoint(Bitmap bitmap) {

    }

    @Override
    public void clearDrawingFrag(Bitmap bitmap) {

    }

    @Override
    public ToolType getPreviousToolType() {
        return mPreviousToolType;
    }

    @Override
    public void setPreviousToolType(ToolType type) {
        mPreviousToolType = type;
    }

    @Override
    public void draw(Bitmap bitmap, Canvas canvas) {

    }

    /**
     * No stroke is started, so nClearDirty and nTouchBegin are never called while this tool
     * handles touches.
     */
    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
    }
}
