/*
 * Builds a polygon selection one tap at a time. The first touch down stores the first vertex. Each
 * later touch up away from the last vertex adds a vertex and begins a native touch there. A touch
 * up near the first vertex ends the native touch, wraps nFinishPolygon in the key for the active
 * option, and clears the vertex list. Moves only update the rubber-band end point, snapping it to
 * the first vertex when close. While nSelectMoving reports true, moves and ups go straight to the
 * native touch calls, and onDraw discards the vertex list.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.FloatPoint;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 選択ツール の 多角形 の処理
 */
public final class PolygonSelectTool implements Tool {

    /**
     * ドラッグ中の位置x座標
     */
    private float dragX;

    /**
     * ドラッグ中の位置y座標
     */
    private float dragY;

    /**
     * Set to true on every touch down and touch up and never set false in this class, so after the
     * first touch onDraw draws the rubber-band line whenever points is non-empty.
     */
    private boolean drawing;

    /**
     * 現在までに決まった点
     */
    private List<FloatPoint> points = new ArrayList<>();

    public PolygonSelectTool() {
    }

    @Override
    public void onTouchDown(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        switch (canvasView.getActiveSelectOptionId()) {
            case R.id.radioButton_select_option_add:
                PaintActivity.nKeyDownShift(canvasBitmap);
                break;
            case R.id.radioButton_select_option_delete:
                PaintActivity.nKeyDownControl(canvasBitmap);
                break;
        }

        // Only the first touch down of a polygon adds a vertex; later vertices come from touch up.
        if(points.isEmpty()) {
            points.add(new FloatPoint(x, y));
        }

        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(canvasBitmap, x, y, 1.0f);

        drawing = true;
        dragX = x;
        dragY = y;
        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchMove(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        // With no vertex and no selection move there is nothing to extend, for example right after
        // the polygon was closed, so the move is ignored.
        if(points.isEmpty() && !PaintActivity.nSelectMoving()) {
            return;
        }

        float x = event.getX();
        float y = event.getY();

        if(PaintActivity.nSelectMoving()) {
            PaintActivity.nTouchMove(canvasBitmap, x, y, 1.0f);

        } else {
            // The snap distance is 24 view pixels per density unit; at density 2.0 it is 48, and a
            // finger within 48 on both axes of the first vertex pins the rubber band onto it. The
            // test is a square, not a circle.
            final double epsilon = canvasView.getDensity() * 24.0;
            if (Math.abs(x - points.get(0).x) < epsilon &&
                    Math.abs(y - points.get(0).y) < epsilon) {
                dragX = points.get(0).x;
                dragY = points.get(0).y;
            } else {
                dragX = x;
                dragY = y;
            }
        }

        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap canvasBitmap, MotionEvent event, CanvasView canvasView) {
        if(points.isEmpty() && !PaintActivity.nSelectMoving()) {
            return;
        }

        float x = event.getX();
        float y = event.getY();
        drawing = true;

        // A selection move ends here: the native touch ends and both keys are released whatever
        // the option.
        if(PaintActivity.nSelectMoving()) {
            PaintActivity.nTouchEnd(canvasBitmap, x, y, 1.0f);
            PaintActivity.nKeyUpShift(canvasBitmap);
            PaintActivity.nKeyUpControl(canvasBitmap);
            canvasView.needsRedraw = true;
            return;
        }

        // 1つ前の点と同じ位置だったら終点は追加されない
        if (!points.isEmpty()) {
            final FloatPoint lastPoint = points.get(points.size() - 1);
            final double epsilon = canvasView.getDensity() * 24.0;
            // This uses the same square test as the snap. With only the first vertex stored, last
            // and first are the same point, so lifting near it returns here and never reaches the
            // close check; closing needs at least two vertices.
            if (Math.abs(x - lastPoint.x) < epsilon && Math.abs(y - lastPoint.y) < epsilon) {
                return;
            }
        }

        // 最初の点と同じ位置だったら多角形選択を終了する
        if (!(
                Math.abs(x - points.get(0).x) < canvasView.getDensity() * 24.0 &&
                        Math.abs(y - points.get(0).y) < canvasView.getDensity() * 24.0)) {
            // Each accepted vertex gets its own nTouchBegin at its position, after clearing the
            // dirty flag as on touch down.
            points.add(new FloatPoint(x, y));
            PaintActivity.nClearDirty();
            PaintActivity.nTouchBegin(canvasBitmap, x, y, 1.0f);

        } else {
            PaintActivity.nTouchEnd(canvasBitmap, x, y, 1.0f);

            switch (canvasView.getActiveSelectOptionId()) {
                case R.id.radioButton_select_option_add:
                    PaintActivity.nKeyDownShift(canvasBitmap);
                    break;
                case R.id.radioButton_select_option_delete:
                    PaintActivity.nKeyDownControl(canvasBitmap);
                    break;
            }
            PaintActivity.nFinishPolygon(canvasBitmap);
            switch (canvasView.getActiveSelectOptionId()) {
                case R.id.radioButton_select_option_add:
                    PaintActivity.nKeyUpShift(canvasBitmap);
                    break;
                case R.id.radioButton_select_option_delete:
                    PaintActivity.nKeyUpControl(canvasBitmap);
                    break;
            }
            // Clearing the list makes the next touch down start a fresh polygon at its own
            // position.
            points.clear();
        }
        canvasView.needsRedraw = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PaintActivity.nSelectMoving()) {
            // Besides drawing, this clears state: any unfinished polygon is dropped on the first
            // draw during a selection move.
            points.clear();
            return;
        }

        // 最初の点
        if (points.size() != 0) {
            FloatPoint firstPoint = points.get(0);
            // The marker radius of 20 is in raw view pixels, not scaled by density like the
            // 24-per-density hit distance.
            canvas.drawCircle(firstPoint.x, firstPoint.y, 20.0f, PaintUtils.getBlackStrokePaint());
        }

        // 途中の線
        if (points.size() > 1) {
            // Edge i joins vertex i-1 to vertex i, so three vertices give two lines; no closing
            // edge back to the first vertex is drawn.
            for (int i = 1; i < points.size(); i++) {
                FloatPoint p1 = points.get(i - 1);
                FloatPoint p2 = points.get(i);
                canvas.drawLine(p1.x, p1.y, p2.x, p2.y, PaintUtils.getBlackStrokePaint());
            }
        }

        // 最後の線
        if (points.size() > 0 && drawing) {
            FloatPoint p2 = points.get(points.size() - 1);
            canvas.drawLine(p2.x, p2.y, dragX, dragY, PaintUtils.getBlackStrokePaint());
        }
    }

    @Override
    public void onCancel(Bitmap canvasBitmap) {
        points.clear();
        PaintActivity.nKeyUpShift(canvasBitmap);
        PaintActivity.nKeyUpControl(canvasBitmap);
    }

    @Override
    public void onAttach(CanvasView c) {}

    @Override
    public void onReset(Bitmap canvasBitmap) {}

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public ToolType getToolType() {
        return null;
    }

    @Override
    public void setToolType(ToolType toolType) {}
}
