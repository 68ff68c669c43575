/*
 * Builds a polygon one vertex per tap and previews it. The first vertex is drawn as a circle of
 * radius CIRCLE_RADIUS, edges join the stored vertices, and a rubber-band edge runs to the finger
 * while it is down. Each new vertex calls nClearDirty and then nTouchBegin. Releasing near the
 * first vertex calls nTouchEnd and nFinishPolygon and empties positions, which ends the shape. An
 * empty positions list means no polygon is in progress.
 */
package com.brivoro.android.paint.tablet.tools;

import ResultLabelHelper.LabelJoiner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.Position;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.util.ArrayList;
import java.util.List;

public class FillPolygonTool implements Tool {

    private static final int CIRCLE_RADIUS = 20;
    private float mCurrentX;
    private float mCurrentY;
    private boolean mOnDrawing;
    /**
     * Vertices in tap order; index 0 is the start point that closes the shape.
     */
    private List<Position> positions = new ArrayList<>();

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
        // Abandons the polygon in progress without telling the native side.
        positions.clear();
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
        if (positions.size() != 0) {
            Position position = positions.get(0); // 始点を取得
            canvas.drawCircle(position.getX(), position.getY(), CIRCLE_RADIUS, PaintUtils.getPreviewPaint());
        }

        if (positions.size() > 1) {
            for (int i = 1; i < positions.size(); i++) {
                Position lastPosition = positions.get(i - 1);
                Position currentPosition = positions.get(i);
                canvas.drawLine(lastPosition.getX(), lastPosition.getY(), currentPosition.getX(), currentPosition.getY(), PaintUtils.getPreviewPaint());
            }
        }

        // Drawn only while a finger is down, from lastPosition to the point stored by the latest
        // touch down or move.
        if (positions.size() > 0 && mOnDrawing) {
            Position lastPosition = (Position) LabelJoiner.getFromEnd(1, positions);
            canvas.drawLine(lastPosition.getX(), lastPosition.getY(), mCurrentX, mCurrentY, PaintUtils.getPreviewPaint());
        }
    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float xf = event.getX();
        float yf = event.getY();
        // Only the first tap starts the polygon here; later vertices are added in onTouchUp. A
        // touch down on a polygon already in progress just starts the rubber-band edge.
        if (positions.isEmpty()) {
            positions.add(new Position(xf, yf));
            PaintActivity.nClearDirty();
            PaintActivity.nTouchBegin(bitmap, xf, yf, 1.0f);
        }
        mOnDrawing = true;
        mCurrentX = xf;
        mCurrentY = yf;
        canvasView.drawCanvas();
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        // Before the first vertex there is nothing to preview.
        if (positions.isEmpty()) {
            return;
        }
        float xf = event.getX();
        float yf = event.getY();

        // Snap tolerance scales with density: at density 2.0 it is 48 pixels. Each axis is tested
        // separately, so the snap zone is a square, not a circle.
        double distance = canvasView.getDensity() * 24.0;
        if (Math.abs(xf - positions.get(0).getX()) < distance && Math.abs(yf - positions.get(0).getY()) < distance) {
            mCurrentX = positions.get(0).getX();
            mCurrentY = positions.get(0).getY();
        } else {
            mCurrentX = xf;
            mCurrentY = yf;
        }
        // Only the preview moves; no native move call is made between vertices.
        canvasView.drawCanvasWithAnts();
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        if (positions.isEmpty()) {
            return;
        }
        float xf = event.getX();
        float yf = event.getY();
        mOnDrawing = false;

        if (!positions.isEmpty()) {
            Position lastPosition = (Position) LabelJoiner.getFromEnd(1, positions);
            double distance = canvasView.getDensity() * 24.0;
            // Checked before the closing test, so a release within tolerance of lastPosition adds
            // nothing even when it is also near the first vertex.
            if (Math.abs(xf - lastPosition.getX()) < distance && Math.abs(yf - lastPosition.getY()) < distance) {
                // released near the last point: nothing is added
            } else if (Math.abs(xf - positions.get(0).getX()) < distance && Math.abs(yf - positions.get(0).getY()) < distance) {
                PaintActivity.nTouchEnd(bitmap, xf, yf, 1.0f);
                PaintActivity.nFinishPolygon(bitmap);
                positions.clear();
            } else {
                // Any other release adds a vertex and starts a new native segment at it.
                positions.add(new Position(xf, yf));
                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, xf, yf, 1.0f);
            }
        }
        canvasView.drawCanvas();
    }
}
