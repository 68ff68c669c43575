/*
 * Previews a rectangle between the touch-down position and the current finger position, while
 * forwarding the touch sequence to nTouchBegin, nTouchMove and nTouchEnd, which receive the
 * bitmap. The preview uses raw screen coordinates and disappears once the finger lifts or
 * clearDrawingFrag runs.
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

/**
 * {@link Tool} that draws a rectangle, showing a preview while dragging.
 */
public class DrawRectTool implements Tool {

    /**
     * Corners in screen pixels, truncated to int, used only to build the preview.
     */
    private int mStartX;
    private int mStartY;
    private int mCurrentX;
    private int mCurrentY;
    private boolean mOnDrawing = false;

    /**
     * There are no vertices here, so undoPoint and fixPoint do nothing and canFixPoint returns
     * false to match.
     */
    @Override
    public void undoPoint(CanvasView canvasView) {

    }

    @Override
    public void fixPoint(Bitmap bitmap) {

    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float screenX = event.getX();
        float screenY = event.getY();
        // Guards return before mOnDrawing is set, so a blocked layer shows no preview.
        if (PaintActivity.isActiveLayerTextOrFolder()) return;
        if (PaintActivity.isActiveLayerLocked()) return;
        if (PaintActivity.isActiveLayerInvisible()) return;

        mOnDrawing = true;
        mStartX = (int) screenX;
        mStartY = (int) screenY;
        // Both corners start equal, so draw shows a zero-size rectangle until the first move.
        mCurrentX = mStartX;
        mCurrentY = mStartY;
        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(bitmap, screenX, screenY, 1.0f);
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float screenX = event.getX();
        float screenY = event.getY();
        if (PaintActivity.isActiveLayerTextOrFolder()) return;
        if (PaintActivity.isActiveLayerLocked()) return;
        if (PaintActivity.isActiveLayerInvisible()) return;

        mCurrentX = (int) screenX;
        mCurrentY = (int) screenY;
        PaintActivity.nTouchMove(bitmap, screenX, screenY, 1.0f);
        canvasView.drawCanvasWithAnts();
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float screenX = event.getX();
        float screenY = event.getY();
        if (PaintActivity.isActiveLayerTextOrFolder()) return;
        if (PaintActivity.isActiveLayerLocked()) return;
        if (PaintActivity.isActiveLayerInvisible()) return;
        // Clearing mOnDrawing before the redraw means the redraw below shows no preview.
        mOnDrawing = false;
        PaintActivity.nTouchEnd(bitmap, screenX, screenY, 1.0f);
        canvasView.drawCanvasWithAnts();
    }

    @Override
    public void clearDrawingFrag(Bitmap bitmap) {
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
    public boolean canFixPoint() {
        return false;
    }

    @Override
    public void draw(Bitmap bitmap, Canvas canvas) {
        if (!mOnDrawing) {
            return;
        }

        // Min and max normalise a drag in any direction: start (100,50) and current (40,80) give
        // left 40, top 50, right 100, bottom 80.
        int left = Math.min(mStartX, mCurrentX);
        int top = Math.min(mStartY, mCurrentY);
        int right = Math.max(mStartX, mCurrentX);
        int bottom = Math.max(mStartY, mCurrentY);

        RectF rect = new RectF (left, top, right, bottom);
        // Zero corner radii make drawRoundRect draw a plain rectangle, drawn once with each
        // preview paint.
        canvas.drawRoundRect (rect, 0, 0, PaintUtils.getPreviewPaint());
        canvas.drawRoundRect (rect, 0, 0, PaintUtils.getPreviewPaintInverse());
    }
}
