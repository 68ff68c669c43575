/*
 * Lets the user place control points one tap at a time, shows a smooth curve through them, and
 * draws the curve onto the bitmap only when fixPoint is called. Points are stored in image
 * coordinates and converted to view coordinates for hit testing and drawing. Touch-down picks
 * either an existing point within a density-scaled radius or the append slot at the end of the
 * list. Touch-up then replaces that point or appends a new one. draw shows every point, with the
 * one being dragged at the live touch position, and calls drawStroke for the preview curve. Native
 * curve-point mode follows whether any point exists, and is turned off by the constructor and
 * after fixPoint.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.Position;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲線を描画するツール
 */
public class DrawCurveTool implements Tool {

    /**
     * Radius in view pixels of the circle marking every point after the first.
     */
    private static final int CIRCLE_RADIUS = 20;
    /**
     * Half the side of the square marking the start point, so that square is 40 view pixels wide.
     */
    private static final int RECT_SIZE = 20;
    /**
     * Control points in image coordinates, in curve order; index 0 is the start point and is drawn
     * as a square.
     */
    private List<Position> positions = new ArrayList<Position>();
    private Path mPath;
    private float mCurrentX;
    private float mCurrentY;
    /**
     * Index of the point under the current touch, or positions.size() when the touch will add a
     * new point.
     */
    private int mCurrentIndex;
    /**
     * True when touch-down hit an existing point, so touch-up replaces it instead of appending;
     * draw also skips the extra live marker while it is set.
     */
    private boolean mOnMove;
    private boolean mOnDrawing;
    /**
     * Static, so it applies to every instance; when true, setCurrentIndex shrinks the hit radius
     * from 24 to 16 density units.
     */
    public static boolean isPalmRejection=false;

    /**
     * A new tool has no points, so curve-point mode starts off.
     */
    public DrawCurveTool() {
        PaintActivity.nSetCurvePointMode(false);
    }

    /**
     * プレビュー用仮スプライン線
     *
     * @param canvas
     */
    private void drawStroke(Canvas canvas) {
        // With no points there is no curve and no path is built.
        if (positions.size() < 1) {
            return;
        }
        double[] previewX = new double[positions.size()];
        double[] previewY = new double[positions.size()];

        for (int i = 0; i < positions.size(); i++) {
            Position pos = positions.get(i);
            previewX[i] = pos.getX();
            previewY[i] = pos.getY();
        }

        // Both native calls get the same control points; the loop below indexes strokeY with
        // strokeX's indices, so strokeY must be at least as long.
        double[] strokeX = PaintActivity.nGetStrokePointsX(previewX, previewY);
        double[] strokeY = PaintActivity.nGetStrokePointsY(previewX, previewY);
        mPath = new Path();

        float currentPreviewX = 0;
        float currentPreviewY = 0;

        for (int i = 1; i < strokeX.length; i++) {
            float[] point = PaintActivity.nImageToClientView((float) strokeX[i], (float) strokeY[i]);
            float[] prev = PaintActivity.nImageToClientView((float) strokeX[i-1], (float) strokeY[i-1]);

            if (i == 1) {
                currentPreviewX = prev[0];
                currentPreviewY = prev[1];
                mPath.moveTo(currentPreviewX, currentPreviewY);
            }

            // A point is dropped if it is under 1 view pixel from the last kept point on both
            // axes; e.g. with last kept (10,10), (10.4,10.8) is skipped but (11,10.2) is kept
            // since dx is 1.
            float dx = Math.abs(point[0] - currentPreviewX);
            float dy = Math.abs(point[1] - currentPreviewY);
            if (dx >= 1 || dy >= 1) {
                // The last kept point is the control and the midpoint to this point is the end,
                // so the segments join smoothly.
                mPath.quadTo(currentPreviewX, currentPreviewY, (point[0] + currentPreviewX) / 2, (point[1] + currentPreviewY) / 2);
                currentPreviewX = point[0];
                currentPreviewY = point[1];
            }

        }
        // Each quadTo ends halfway to its point, so a line finishes the path at the last one.
        if (strokeX.length > 1) {
            mPath.lineTo(currentPreviewX, currentPreviewY);
        }
        canvas.drawPath(mPath, PaintUtils.getPreviewStrokePaint());
        canvas.drawPath(mPath, PaintUtils.getPreviewStrokePaintInverse());
    }

    /**
     * Only the points and the drawing flag are cleared; mCurrentIndex and mOnMove keep their
     * values until the next touch-down sets them.
     */
    private void reset() {
        positions.clear();
        mOnDrawing = false;
    }

    /**
     * Hit test in view pixels: the radius is density × 24, so density 2 selects a point whose
     * distance is under 48 px on both axes. The first match in list order wins, so overlapping
     * points resolve to the lower index. With no hit, the index is the append slot.
     */
    private void setCurrentIndex(CanvasView canvasView) {

        if (positions.size() < 1) {
            mCurrentIndex = 0;
            mOnMove = false;
            return;
        }
        double x1 = canvasView.getDensity() * 24.0;

        if(isPalmRejection==true) {
            x1 = canvasView.getDensity() * 16.0;
        }

        // Both the touch and each point go through image-to-view conversion, so the radius is
        // compared in screen pixels.
        float[] curr = PaintActivity.nImageToClientView(mCurrentX, mCurrentY);

        for (int i = 0; i < positions.size(); i++) {
            Position position = positions.get(i);
            float[] point = PaintActivity.nImageToClientView(position.getX(), position.getY());

            if (Math.abs(curr[0] - point[0]) < x1 && Math.abs(curr[1] - point[1]) < x1) {
                mCurrentIndex = i;
                mOnMove = true;
                return;
            }
        }
        mCurrentIndex = positions.size();
        mOnMove = false;
    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        final float actionDownX = event.getX();
        final float actionDownY = event.getY();

        // Touches on text or folder layers, or on locked or invisible layers, change no state.
        if (PaintActivity.isActiveLayerTextOrFolder()) { return; }
        if (PaintActivity.isActiveLayerLocked()) { return; }
        if (PaintActivity.isActiveLayerInvisible()) { return; }

        mOnDrawing = true;

        float[] pos = PaintActivity.nClientToImageView(actionDownX, actionDownY);
        mCurrentX = pos[0];
        mCurrentY = pos[1];
        // The hit test is done here, on touch-down, and its result decides what touch-up does.
        setCurrentIndex(canvasView);
        canvasView.drawCanvas();
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        final float actionMoveX = event.getX();
        final float actionMoveY = event.getY();

        if (PaintActivity.isActiveLayerTextOrFolder()) { return; }
        if (PaintActivity.isActiveLayerLocked()) { return; }
        if (PaintActivity.isActiveLayerInvisible()) { return; }

        float[] pos = PaintActivity.nClientToImageView(actionMoveX, actionMoveY);
        mCurrentX = pos[0];
        mCurrentY = pos[1];
        // Only the live position changes; the list is updated on touch-up, and until then draw
        // shows the selected point at this position.
        canvasView.drawCanvasWithAnts();
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        final float actionUpX = event.getX();
        final float actionUpY = event.getY();

        if (PaintActivity.isActiveLayerTextOrFolder()) { return; }
        if (PaintActivity.isActiveLayerLocked()) { return; }
        if (PaintActivity.isActiveLayerInvisible()) { return; }

        float[] pos = PaintActivity.nClientToImageView(actionUpX, actionUpY);
        mCurrentX = pos[0];
        mCurrentY = pos[1];
        mOnDrawing = true;

        // When nothing was hit, mCurrentIndex equals the old size, so after the add it indexes the
        // new point.
        if (!mOnMove) {
            positions.add(new Position(mCurrentX, mCurrentY));

        } else {
            // An index outside the list leaves it unchanged and returns before curve-point mode is
            // updated.
            if (mCurrentIndex < 0 || mCurrentIndex >= positions.size()) {
                return;
            }
            positions.set(mCurrentIndex, new Position(mCurrentX, mCurrentY));
        }
        PaintActivity.nSetCurvePointMode(isPointExits());
    }

    @Override
    public void clearDrawingFrag(Bitmap bitmap) {
        // Hides the live marker in draw until the next touch-down recomputes mOnMove.
        mOnMove = true;
    }

    @Override
    public void draw(Bitmap bitmap, Canvas canvas) {

        // 現在のポイント位置
        float[] point = PaintActivity.nImageToClientView(mCurrentX, mCurrentY);

        // 各ポイントを描画
        if (positions.size() > 0) {
            for (int i = 0; i < positions.size(); i++) {
                Position position = positions.get(i);

                float[] pos = PaintActivity.nImageToClientView(position.getX(), position.getY());
                // The point being dragged is drawn at the live touch position instead of its
                // stored position.
                if (i == mCurrentIndex) {
                    position = new Position(mCurrentX, mCurrentY);
                    pos = PaintActivity.nImageToClientView(position.getX(), position.getY());
                }

                if (i == 0) {
                    // 始点描画
                    canvas.drawRect(
                            pos[0] - RECT_SIZE,
                            pos[1] - RECT_SIZE,
                            pos[0] + RECT_SIZE,
                            pos[1] + RECT_SIZE,
                            PaintUtils.getPreviewPaint());
                    // 始点を反転色で重ねて描画
                    canvas.drawRect(
                            pos[0] - RECT_SIZE,
                            pos[1] - RECT_SIZE,
                            pos[0] + RECT_SIZE,
                            pos[1] + RECT_SIZE,
                            PaintUtils.getPreviewPaintInverse());
                } else {
                    // 始点以外の点を描画
                    canvas.drawCircle(pos[0], pos[1], CIRCLE_RADIUS, PaintUtils.getPreviewPaint());
                    // 反転色で重ねて描画
                    canvas.drawCircle(pos[0], pos[1], CIRCLE_RADIUS, PaintUtils.getPreviewPaintInverse());
                }
            }
        }

        drawStroke(canvas);

        // While an existing point is being moved, the loop above has already drawn it at the live
        // position.
        if (mOnMove) {
            return;
        }

        if (mOnDrawing) {
            // Index 0 means either the first point was hit or the list is empty, so the first
            // point to be placed is also shown as a square.
            if (mCurrentIndex == 0) {
                // 始点描画
                canvas.drawRect(
                        point[0] - RECT_SIZE,
                        point[1] - RECT_SIZE,
                        point[0] + RECT_SIZE,
                        point[1] + RECT_SIZE,
                        PaintUtils.getPreviewPaint());
                // 始点を反転色で重ねて描画
                canvas.drawRect(
                        point[0] - RECT_SIZE,
                        point[1] - RECT_SIZE,
                        point[0] + RECT_SIZE,
                        point[1] + RECT_SIZE,
                        PaintUtils.getPreviewPaintInverse());
            } else {
                canvas.drawCircle(point[0], point[1], CIRCLE_RADIUS, PaintUtils.getPreviewPaint());
                // 反転色で重ねて描画
                canvas.drawCircle(point[0], point[1], CIRCLE_RADIUS, PaintUtils.getPreviewPaintInverse());
            }
        }
    }

    /**
     * Always removes the last point, whichever point was edited last, then points the index at the
     * append slot.
     */
    @Override
    public void undoPoint(CanvasView canvasView) {
        if (positions.size() > 0) {
            positions.remove(positions.size() - 1);
        }
        mCurrentIndex = positions.size();
        mOnDrawing = false;
        mOnMove = false;

        PaintActivity.nSetCurvePointMode(isPointExits());
        canvasView.drawCanvas();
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
        // A curve needs at least two points, the same minimum fixPoint checks.
        return (positions.size() >= 2);
    }

    @Override
    public void fixPoint(Bitmap bitmap) {

        if (positions.size() < 2) { return; }
        if (PaintActivity.isActiveLayerTextOrFolder()) { return; }
        if (PaintActivity.isActiveLayerLocked()) { return; }
        if (PaintActivity.isActiveLayerInvisible()) { return; }

        double[] previewX = new double[positions.size()];
        double[] previewY = new double[positions.size()];
        // nFillBrush is called only on the last pass, when both arrays have been filled.
        for (int i = 0; i < positions.size(); i++) {
            Position position = positions.get(i);

            previewX[i] = position.getX();
            previewY[i] = position.getY();

            // 筆跡を描画
            if (i == positions.size() - 1) {
                PaintActivity.nFillBrush(previewX, previewY, PaintActivity.nGetPlaneFigure(), bitmap, PaintActivity.nGetBrushIriNuki());
            }
        }

        PaintActivity.nSetCurvePointMode(false);

        // Clears the points so the next tap starts a new curve.
        reset();
    }

    public boolean isPointExits(){
        return positions.size() >= 1;
    }
}
