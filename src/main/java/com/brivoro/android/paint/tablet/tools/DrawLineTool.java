/*
 * Draws a straight line with a drag: touch-down stores the start point and begins a native stroke,
 * moves update the end point and are passed to native code, and touch-up ends the stroke. The two
 * points are view coordinates truncated to int and feed only the preview line drawn while the drag
 * is active; native calls get the raw floats. Point fixing and undo do nothing, and canFixPoint is
 * always false.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

/**
 * 直線を描画するツール
 */
public class DrawLineTool implements Tool {
    /**
     * Start and end of the preview line, in view pixels truncated to int.
     */
    private int mStartX;
    private int mStartY;
    private int mEndX;
    private int mEndY;
    /**
     * True between an accepted touch-down and touch-up; only then does draw show the preview.
     */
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
        mEndX = mStartX;
        mEndY = mStartY;

        // Dirty state is cleared before the native stroke begins, in the same order as the ellipse
        // tool.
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

        // Move events set the end point. Touch-down resets it to the start point.
        mEndX = (int) actionMoveX;
        mEndY = (int) actionMoveY;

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

        // Cleared before the redraw, so the preview line does not appear in that frame.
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
        // Outside a drag there is no preview, so nothing is drawn.
        if (!mOnDrawing) {
            return;
        }
        canvas.drawLine(mStartX, mStartY, mEndX, mEndY, PaintUtils.getPreviewPaint());
        canvas.drawLine(mStartX, mStartY, mEndX, mEndY, PaintUtils.getPreviewPaintInverse());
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
