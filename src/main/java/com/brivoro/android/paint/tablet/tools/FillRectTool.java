/*
 * Follows the same drag flow as the ellipse tool, but previews a rounded rectangle whose corner
 * radius comes from PaintActivity.nGetFillRoundRate(). Touch down stores both corners and begins
 * the native stroke. Moves update the current corner and call nTouchMove. Touch up clears
 * mOnDrawing and calls nTouchEnd, always at pressure 1.0f.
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

public class FillRectTool implements Tool {
    private boolean mOnDrawing = false;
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
        // Hides only the preview; the native stroke is not ended here.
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
        int startX = Math.min(mStartX, mCurrentX);
        int startY = Math.min(mStartY, mCurrentY);
        int endX = Math.max(mStartX, mCurrentX);
        int endY = Math.max(mStartY, mCurrentY);
        RectF rectF = new RectF(startX, startY, endX, endY);

        // The radius is the rate times half the shorter side. A 100x60 drag with rate 0.5 gives
        // len 60 and roundLen 15; rate 1.0 gives 30, which turns the short sides into half
        // circles. A drag with zero width or height gives radius 0.
        int len = Math.min(endX - startX, endY - startY);
        float fillRoundRate = PaintActivity.nGetFillRoundRate();
        float roundLen = fillRoundRate * len / 2;

        canvas.drawRoundRect(rectF, roundLen, roundLen, PaintUtils.getPreviewPaint());
    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float xf = event.getX();
        float yf = event.getY();
        mOnDrawing = true;
        // Both corners start at the touch point, truncated to int, so the first move sets the
        // size.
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
