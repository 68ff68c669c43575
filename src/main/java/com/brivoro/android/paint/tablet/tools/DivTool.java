/*
 * Draws a straight split line. Press records the start point and holds a virtual Shift in the
 * native engine, drag updates the end point and redraws, and release ends the native touch at the
 * end point. A line within SNAP_ANGEL_DEFAULT degrees of horizontal or vertical is snapped flat,
 * both in the preview and in the point sent on release; the start/end fields are shared by the
 * touch handlers and draw.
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
 * 分割ツール
 */
public class DivTool implements Tool {
    /**
     * Snap threshold in degrees, compared against the result of getAngle.
     */
    public static final int SNAP_ANGEL_DEFAULT = 2;

    private boolean mOnDrawing = false;

    // 分割線の開始位置
    private int mSplitStartX = 0;
    private int mSplitStartY = 0;

    private int mSplitEndX = 0;
    private int mSplitEndY = 0;

    /**
     * 開始点から移動後の点の角度を求める
     */
    private float getAngle(float x, float y) {
        // Result is the line's absolute angle from horizontal, from 0 to 90; when the end lies
        // left of the start, the vector is reversed so atan2 sees a rightward direction. Example:
        // start (100,100) and end (200,98) give atan2(-2,100) ≈ -1.15°, returned as 1.15, which is
        // under 2 and snaps horizontal. End (101,200) gives about 89.4°, and 90 - 89.4 < 2 snaps
        // vertical.
        float angle = 0.0f;
        if (mSplitStartX < x) {
            angle = (float) (Math
                    .toDegrees(Math.atan2(y - mSplitStartY, x - mSplitStartX)));
        } else {
            angle = (float) (Math
                    .toDegrees(Math.atan2(mSplitStartY - y, mSplitStartX - x)));
        }
        if (angle < 0.0f) {
            angle = Math.abs(angle);
        }
        return angle;
    }

    @Override
    public void onTouchDown(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
        float pressure = 1.0f;
        float x = event.getX();
        float y = event.getY();
        mOnDrawing = true;
        PaintActivity.nKeyDownShiftEvent(paintCanvas);
        mSplitStartX = (int) x;
        mSplitStartY = (int) y;
        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(paintCanvas, x, y, pressure);
    }

    @Override
    public void onTouchMove(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
        float pressure = 1.0f;
        float x = event.getX();
        float y = event.getY();
        mOnDrawing = true;
        mSplitEndX = (int) x;
        mSplitEndY = (int) y;
        PaintActivity.nTouchMove(paintCanvas, x, y, pressure);
        canvasView.drawCanvas();
    }

    @Override
    public void onTouchUp(Bitmap paintCanvas, MotionEvent event, CanvasView canvasView) {
        float pressure = 1.0f;
        float x = event.getX();
        float y = event.getY();
        mSplitEndX = (int) x;
        mSplitEndY = (int) y;
        mOnDrawing = false;
        // The point passed to nTouchEnd is the snapped end, not the raw touch x and y.
        if (getAngle(mSplitEndX, mSplitEndY) < SNAP_ANGEL_DEFAULT) {
            mSplitEndY = mSplitStartY;
            PaintActivity.nKeyUpShiftEvent(paintCanvas);
        } else if ((90 - getAngle(mSplitEndX, mSplitEndY)) < SNAP_ANGEL_DEFAULT) {
            PaintActivity.nKeyUpShiftEvent(paintCanvas);
            mSplitEndX = mSplitStartX;
        }
        PaintActivity.nTouchEnd(paintCanvas, mSplitEndX, mSplitEndY, pressure);
        canvasView.drawCanvas();
        canvasView.refreshCanvas();
        // Shift is released here on every path, whether or not a snap branch has already released
        // it.
        PaintActivity.nKeyUpShiftEvent(paintCanvas);
    }

    @Override
    public void clearDrawingFrag(Bitmap paintCanvas) {
        mOnDrawing = false;
        // Ends the preview and releases both Shift and Control in the native engine, so no key
        // stays held.
        PaintActivity.nKeyUpShiftEvent(paintCanvas);
        PaintActivity.nKeyUpControl(paintCanvas);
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
        if (!mOnDrawing) {
            return;
        }
        // Snapping writes back into the end fields, and the next onTouchMove overwrites them with
        // the raw point.
        if (getAngle(mSplitEndX, mSplitEndY) < SNAP_ANGEL_DEFAULT) {
            mSplitEndY = mSplitStartY;
        } else if ((90 - getAngle(mSplitEndX, mSplitEndY)) < SNAP_ANGEL_DEFAULT) {
            mSplitEndX = mSplitStartX;
        }
        displayCanvas.drawLine(mSplitStartX, mSplitStartY, mSplitEndX, mSplitEndY,
                PaintUtils.getPreviewPaint());
    }

    @Override
    public ToolType getPreviousToolType() {
        return null;
    }

    @Override
    public void setPreviousToolType(ToolType type) {
    }
}
