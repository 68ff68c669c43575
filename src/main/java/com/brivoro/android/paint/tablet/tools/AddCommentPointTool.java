/*
 * Places a comment marker where a touch ends. Press and drag do nothing; on lift, the view
 * coordinates are mapped to image coordinates by the native engine and handed to the canvas view.
 * It also stores a previous tool type, which callers set and read back.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * コメント追加ツール
 */
public class AddCommentPointTool implements Tool {

    private ToolType mPreviousToolType;

    @Override
    public ToolType getPreviousToolType() {
        return mPreviousToolType;
    }

    @Override
    public void setPreviousToolType(ToolType type) {
        mPreviousToolType = type;
    }

    @Override
    public void onTouchDown(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
    }

    @Override
    public void onTouchMove(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
    }

    @Override
    public void onTouchUp(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
        // Touch coordinates are in view space; nClientToImage returns the matching image-space
        // point as [x, y], so the marker is placed in image space however the view maps onto the
        // image.
        float[] res = PaintActivity.nClientToImage(event.getX(), event.getY());
        canvasView.addCommentPoint(res[0], res[1]);
    }

    @Override
    public void clearDrawingFrag(Bitmap paintCanvas) {
    }

    /**
     * Returns false because there is no pending point to fix; the marker is added at once on lift.
     */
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

}
