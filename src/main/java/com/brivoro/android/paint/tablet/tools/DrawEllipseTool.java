/*
 * Draws an ellipse with a drag: touch-down records the start corner and begins a native stroke,
 * each move updates the opposite corner and passes the point to native code, and touch-up ends the
 * stroke. The corners are kept as view coordinates truncated to int and are used only for the
 * preview; native calls get the raw floats. While a drag is active, draw shows the oval inscribed
 * in the rectangle spanned by the two corners. Point fixing and undo do nothing, and canFixPoint
 * is always false.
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
 * 楕円を描画するツール
 */
public class DrawEllipseTool implements Tool {

    /**
     * Opposite corner of the preview rectangle, in view pixels truncated to int.
     */
    private int mCurrentX;
    private int mCurrentY;
    /**
     * Corner where the drag started, in view pixels truncated to int.
     */
    private int mStartX;
    private int mStartY;
    private boolean mOnDrawing = false;

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        final float actionDownX = event.getX();
        final float actionDownY = event.getY();

        if (PaintActivity.isActiveLayerTextOrFolder()) { return; }
        if (PaintActivity.isActiveLayerLocked()) { return; }
        if (PaintActivity.isActiveLayerInvisible()) { return; }

        mOnDrawing = true;
        mStartX = (int) actionDownX;
        mStartY = (int) actionDownY;
        // The rectangle starts empty, so a frame drawn before any move shows a zero-size oval.
        mCurrentX = mStartX;
        mCurrentY = mStartY;

        // Dirty state is cleared before the native stroke begins.
        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(bitmap, actionDownX, actionDownY, 1.0f);
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        final float actionMoveX = event.getX();
        final float actionMoveY = event.getY();

        if (PaintActivity.isActiveLayerTextOrFolder()) { return; }
        if (PaintActivity.isActiveLayerLocked()) { return; }
        if (PaintActivity.isActiveLayerInvisible()) { return; }

        mCurrentX = (int) actionMoveX;
        mCurrentY = (int) actionMoveY;

        PaintActivity.nTouchMove(bitmap, actionMoveX, actionMoveY, 1.0f);
        canvasView.drawCanvasWithAnts();
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        final float actionUpX = event.getX();
        final float actionUpY = event.getY();

        if (PaintActivity.isActiveLayerTextOrFolder()) { return; }
        if (PaintActivity.isActiveLayerLocked()) { return; }
        if (PaintActivity.isActiveLayerInvisible()) { return; }

        // The flag is cleared before the redraw, so that redraw shows no preview.
        mOnDrawing = false;
        PaintActivity.nTouchEnd(bitmap, actionUpX, actionUpY, 1.0f);
        canvasView.drawCanvasWithAnts();
    }

    @Override
    public void clearDrawingFrag(Bitmap bitmap) {
        // Hides the preview without ending the native stroke.
        mOnDrawing = false;
    }

    @Override
    public void draw(Bitmap bitmap, Canvas canvas) {
        if (mOnDrawing) {
            // min and max order the corners, so dragging up or left still gives a valid RectF;
            // e.g. start (100,80) and current (40,120) give left 40, top 80, right 100, bottom
            // 120.
            final float left = Math.min(mStartX, mCurrentX);
            final float top = Math.min(mStartY, mCurrentY);
            final float right = Math.max(mStartX, mCurrentX);
            final float bottom = Math.max(mStartY, mCurrentY);

            final RectF rectF = new RectF(left, top, right, bottom);
            canvas.drawOval(rectF, PaintUtils.getPreviewPaint());
            canvas.drawOval(rectF, PaintUtils.getPreviewPaintInverse());
        }
    }

    @Override
    public void fixPoint(Bitmap bitmap) {
        /* unused */
    }

    @Override
    public void undoPoint(CanvasView canvasView) {
        /* unused */
    }

    @Override
    public ToolType getPreviousToolType() {
        return null;
    }

    @Override
    public void setPreviousToolType(ToolType previousToolType) {

    }

    @Override
    public boolean canFixPoint() {
        return false;
    }
}
