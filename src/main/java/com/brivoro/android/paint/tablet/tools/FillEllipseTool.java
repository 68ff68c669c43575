/*
 * Previews a filled ellipse bounded by the drag rectangle while the native side receives the same
 * drag as a begin, move and end sequence at constant pressure 1.0f. onTouchDown sets mOnDrawing
 * and both corners, onTouchMove moves the current corner and redraws, and onTouchUp clears the
 * flag so draw stops painting the preview.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

public class FillEllipseTool implements Tool {
    private boolean mOnDrawing = false;
    /**
     * Corners are kept as ints. The cast truncates, so 12.9 is stored as 12, while the native
     * calls get the unrounded float.
     */
    private int mStartX;
    private int mStartY;
    private int mCurrentX;
    private int mCurrentY;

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
        // Drops only the preview; no native call is made.
        mOnDrawing = false;
    }

    @Override
    public ToolType getPreviousToolType() {
        return null;
    }

    @Override
    public void setPreviousToolType(ToolType type) {
    }

    @Override
    public void draw(Bitmap bitmap, Canvas canvas) {
        if (!mOnDrawing) {
            return;
        }
        // Orders the corners so that dragging up or left still gives valid bounds. Start (100,80)
        // with current (40,120) gives an oval from (40,80) to (100,120).
        int startX = Math.min(mStartX, mCurrentX);
        int startY = Math.min(mStartY, mCurrentY);
        int endX = Math.max(mStartX, mCurrentX);
        int endY = Math.max(mStartY, mCurrentY);

        canvas.drawOval(new RectF(startX, startY, endX, endY), PaintUtils.getPreviewPaint());
    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float xf = event.getX();
        float yf = event.getY();
        mOnDrawing = true;
        mCurrentY = mStartY = (int) yf;
        mCurrentX = mStartX = (int) xf;
        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(bitmap, xf, yf, 1.0f);
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float xf = event.getX();
        float yf = event.getY();
        mCurrentX = (int) xf;
        mCurrentY = (int) yf;
        PaintActivity.nTouchMove(bitmap, xf, yf, 1.0f);
        canvasView.drawCanvas();
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float xf = event.getX();
        float yf = event.getY();
        mOnDrawing = false;
        PaintActivity.nTouchEnd(bitmap, xf, yf, 1.0f);
        canvasView.drawCanvas();
    }
}
