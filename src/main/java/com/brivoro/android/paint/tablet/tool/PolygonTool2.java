/*
 * Builds a polygon vertex by vertex. The first touch-down places the first vertex, and later
 * releases can add more, while a live segment from the last vertex to the finger is previewed.
 * Releasing near the first vertex closes the shape through nTouchEnd and nFinishPolygon and
 * empties the vertex list, ready for a new polygon. Each added vertex starts a fresh nTouchBegin
 * after nClearDirty. onDraw rings the first vertex, joins the vertices with lines and adds the
 * preview segment while previewActive is set.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.FloatPoint;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多角形ツール
 */
public final class PolygonTool2 implements Tool {

    /**
     * Vertices placed so far; while it is empty no polygon is in progress, and move and up events
     * are ignored.
     */
    private List<FloatPoint> points = new ArrayList<>();

    /**
     * End point of the preview segment, which may be snapped onto the first vertex.
     */
    private float cursorX;
    private float cursorY;
    private boolean previewActive;

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // Only the first touch adds a vertex; later touch-downs just restart the preview from the
        // existing last vertex.
        if (points.isEmpty()) {
            points.add(new FloatPoint(x, y));

            PaintActivity.nClearDirty();
            PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
        }

        previewActive = true;
        cursorX = x;
        cursorY = y;
        canvasView.needsRedraw = true;
    }

    @Override
    public void onCancel(Bitmap bitmap) {
        points.clear();
        previewActive = false;
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        if (points.isEmpty()) {
            return;
        }

        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // 始点付近ではカーソルを始点に吸着させる
        double density = canvasView.getDensity();
        // The snap zone is a square of half-width density * 24 around the first vertex; with
        // density 2.0, any point within 48 px on both axes snaps.
        if (Math.abs(x - points.get(0).x) < density * 24
                && Math.abs(y - points.get(0).y) < density * 24) {
            cursorX = points.get(0).x;
            cursorY = points.get(0).y;
        } else {
            cursorX = x;
            cursorY = y;
        }

        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView canvasView) {
        if (points.isEmpty()) {
            return;
        }

        float x = motionEvent.getX();
        float y = motionEvent.getY();

        previewActive = false;
        canvasView.needsRedraw = true;

        if (points.isEmpty()) {
            return;
        }
        FloatPoint lastPoint = points.get(points.size() - 1);
        double density = canvasView.getDensity();
        // A release inside the same zone around the last vertex adds nothing, so a tap without
        // real movement does not create a duplicate vertex. With a single vertex the first and
        // last coincide, so this check returns before the close check and the polygon cannot close
        // until a second vertex exists.
        if (Math.abs(x - lastPoint.x) < density * 24
                && Math.abs(y - lastPoint.y) < density * 24) {
            return;
        }

        // A release near the first vertex ends the stroke and finishes the polygon instead of
        // appending a point.
        if (Math.abs(x - points.get(0).x) < density * 24
                && Math.abs(y - points.get(0).y) < density * 24) {
            PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
            PaintActivity.nFinishPolygon(bitmap);
            points.clear();
            return;
        }

        points.add(new FloatPoint(x, y));

        PaintActivity.nClearDirty();
        PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
    }

    @Override
    public void onReset(Bitmap bitmap) {

    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (points.size() != 0) {
            FloatPoint p = points.get(0);
            // The 20 px ring has a fixed size, independent of the density-based snap zone.
            canvas.drawCircle(p.x, p.y, 20f, PaintUtils.getBlackStrokePaint());
        }

        if (points.size() > 1) {
            for (int i = 1; i < points.size(); i++) {
                FloatPoint p0 = points.get(i - 1);
                FloatPoint p1 = points.get(i);
                canvas.drawLine(p0.x, p0.y, p1.x, p1.y, PaintUtils.getBlackStrokePaint());
            }
        }

        if (points.size() > 0 && previewActive) {
            FloatPoint p = points.get(points.size() - 1);
            canvas.drawLine(p.x, p.y, cursorX, cursorY, PaintUtils.getBlackStrokePaint());
        }
    }

    @Override
    public ToolType getToolType() {
        return null;
    }

    @Override
    public void setToolType(ToolType toolType) {

    }

    @Override
    public void onAttach(CanvasView canvasView) {

    }
}
