/*
 * Collects polygon vertices in image coordinates from taps and fills the enclosed shape into the
 * bitmap. Touch-down either picks an existing vertex other than the first, inside a box scaled by
 * density, for dragging, or targets a new vertex at the end. Touch-move tracks the finger and
 * redraws. On touch-up, releasing near the first vertex closes the shape through fixPoint;
 * otherwise the new vertex is appended or the picked one replaced, and nSetPolygonPointMode learns
 * whether any vertex exists. fixPoint passes all vertices to nFillBrush and clears the list,
 * undoPoint drops the last one, and draw previews vertices, edges and the finger in client
 * coordinates.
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

public class DrawPolygonTool implements Tool {

    private static final int CIRCLE_RADIUS = 20;
    private static final int RECT_SIZE = 20;
    /**
     * Static and shared by every instance; when true, both the pick box and the close box shrink
     * from 24 to 16 density units.
     */
    public static boolean isPalmRejection = false;
    /**
     * Vertices in image coordinates, in drawing order; index 0 also serves as the close target in
     * onTouchUp.
     */
    private List<Position> positions = new ArrayList<Position>();

    private float mCurrentX;
    private float mCurrentY;
    /**
     * True while the current touch drags an existing vertex; draw then skips the finger marker and
     * guide line.
     */
    private boolean mOnMove;
    private boolean mOnDrawing;
    /**
     * Index of the dragged vertex, or positions.size() when the next touch-up appends.
     */
    private int mCurrentIndex;

    public DrawPolygonTool () {
        PaintActivity.nSetPolygonPointMode(false);
    }

    private void reset() {
        positions.clear();
        mOnDrawing = false;
    }

    // Selects an existing point (other than the first) near the touch for moving,
    // otherwise targets a new point at the end.
    private void setCurrentIndex(CanvasView canvasView) {
        if (positions.size() < 1) {
            mCurrentIndex = 0;
            mOnMove = false;
        }
        else {
            // A square box in client pixels: with density 2.0 its half-width is 48 pixels, or 32
            // under palm rejection.
            double range = canvasView.getDensity() * 24.0;
            if (isPalmRejection) {
                range = canvasView.getDensity() * 16.0;
            }
            float[] current = PaintActivity.nImageToClientView(mCurrentX, mCurrentY);
            // Starts at 1 so the first vertex is never picked for dragging; touches near it are
            // left for onTouchUp to treat as a close.
            for (int i = 1; i < positions.size(); i++) {
                Position position = positions.get(i);
                float[] point = PaintActivity.nImageToClientView(position.getX(), position.getY());
                if (Math.abs(current[0] - point[0]) < range &&
                        Math.abs(current[1] - point[1]) < range) {
                    mCurrentIndex = i;
                    mOnMove = true;
                    return ;
                }
            }
            mCurrentIndex = positions.size();
            mOnMove = false;
        }
    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float screenX = event.getX();
        float screenY = event.getY();
        // Guards return before any state changes, so a blocked touch keeps the previous selection
        // and preview.
        if (PaintActivity.isActiveLayerTextOrFolder()) return;
        if (PaintActivity.isActiveLayerLocked()) return;
        if (PaintActivity.isActiveLayerInvisible()) return;

        mOnDrawing = true;
        float[] current = PaintActivity.nClientToImageView(screenX, screenY);
        mCurrentX = current[0];
        mCurrentY = current[1];
        // Must follow the coordinate update, because the hit test reads mCurrentX and mCurrentY.
        setCurrentIndex(canvasView);
        canvasView.drawCanvas();
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float screenX = event.getX();
        float screenY = event.getY();
        if (PaintActivity.isActiveLayerTextOrFolder()) return;
        if (PaintActivity.isActiveLayerLocked()) return;
        if (PaintActivity.isActiveLayerInvisible()) return;

        float[] current = PaintActivity.nClientToImageView(screenX, screenY);
        mCurrentX = current[0];
        mCurrentY = current[1];
        // Only the finger position changes here; the list is updated on touch-up.
        canvasView.drawCanvasWithAnts();
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
        float screenX = event.getX();
        float screenY = event.getY();
        if (PaintActivity.isActiveLayerTextOrFolder()) return;
        if (PaintActivity.isActiveLayerLocked()) return;
        if (PaintActivity.isActiveLayerInvisible()) return;
        float[] current = PaintActivity.nClientToImageView(screenX, screenY);
        mCurrentX = current[0];
        mCurrentY = current[1];
        mOnDrawing = true;

        // Same box size as setCurrentIndex, but tested against the release point rather than the
        // touch-down point.
        double range = canvasView.getDensity() * 24.0;
        if (isPalmRejection) {
            range = 16.0 * canvasView.getDensity();
        }
        // Releasing near the first point closes the polygon.
        float[] currentClientView = PaintActivity.nImageToClientView(mCurrentX, mCurrentY);
        if (positions.size() > 0) {
            float[] point = PaintActivity.nImageToClientView(positions.get(0).getX(), positions.get(0).getY());
            if (Math.abs(currentClientView[0] - point[0]) < range &&
                    Math.abs(currentClientView[1] - point[1]) < range) {
                // With only the first vertex present, tapping it again adds nothing and hides the
                // finger marker by clearing mOnDrawing.
                if (positions.size() == 1) {
                    mOnDrawing = false;
                    return;
                }
                // With two or more vertices this fills and resets. It runs before the move branch,
                // so a vertex dragged onto the first one closes the shape instead of being moved.
                fixPoint(bitmap);
                return ;
            }
        }

        // A new vertex is appended at the release point; a picked vertex is rewritten there, so
        // intermediate move positions are never stored.
        if (!mOnMove) {
            positions.add(new Position(mCurrentX, mCurrentY));
        }
        else {
            // Skips the update and the mode call when the index lies outside the list, where
            // List.set would throw IndexOutOfBoundsException.
            if (mCurrentIndex < 0 || mCurrentIndex >= positions.size()) {
                return ;
            }
            positions.set(mCurrentIndex, new Position(mCurrentX, mCurrentY));
        }
        PaintActivity.nSetPolygonPointMode(isPointExits());
    }

    @Override
    public void clearDrawingFrag(Bitmap bitmap) {
        // Only raises mOnMove, which hides the finger marker and guide line in draw; the vertices
        // stay.
        mOnMove = true;
    }

    @Override
    public void undoPoint(CanvasView canvasView) {
        if (positions.size() > 0) {
            // Drops the newest vertex; on an empty list only the index, the flags and the point
            // mode are refreshed.
            positions.remove(positions.size() - 1);
        }
        mCurrentIndex = positions.size();
        mOnDrawing = false;
        mOnMove = false;
        PaintActivity.nSetPolygonPointMode(isPointExits());
        canvasView.drawCanvas();
    }

    @Override
    public void fixPoint(Bitmap bitmap) {
        // Two vertices is the minimum for a fill; with fewer, the list is kept untouched.
        if (positions.size() < 2) return ;
        if (PaintActivity.isActiveLayerTextOrFolder()) return;
        if (PaintActivity.isActiveLayerLocked()) return;
        if (PaintActivity.isActiveLayerInvisible()) return;

        double[] xs = new double[positions.size()];
        double[] ys = new double[positions.size()];
        for (int i = 0; i < positions.size(); ++i) {
            Position pos = positions.get(i);
            xs[i] = pos.getX();
            ys[i] = pos.getY();
            // nFillBrush runs once, on the last pass, after both arrays are complete; for example,
            // four vertices fill indices 0 to 3 and then make the call.
            if (i == positions.size() - 1) {
                PaintActivity.nFillBrush(
                        xs,
                        ys,
                        PaintActivity.nGetPlaneFigure(),
                        bitmap,
                        PaintActivity.nGetBrushIriNuki());
            }
        }
        // Point mode and the list are cleared only after a successful pass through the guards.
        PaintActivity.nSetPolygonPointMode(false);
        reset();
    }

    @Override
    public void draw(Bitmap bitmap, Canvas canvas) {
        float[] current = PaintActivity.nImageToClientView(mCurrentX, mCurrentY);
        if (positions.size() > 0) {
            for (int i = 0; i < positions.size(); i++) {
                Position position = positions.get(i);
                float[] point = PaintActivity.nImageToClientView(position.getX(), position.getY());
                // The dragged vertex is drawn at the finger position instead of at its stored
                // spot.
                if (i == mCurrentIndex) {
                    point = PaintActivity.nImageToClientView(new Position(mCurrentX, mCurrentY).getX(), new Position(mCurrentX, mCurrentY).getY());
                }
                // The first vertex gets a square of half-width RECT_SIZE; each later one gets a
                // circle of radius CIRCLE_RADIUS and an edge to its predecessor.
                if (i == 0) {
                    canvas.drawRect(point[0] - RECT_SIZE, point[1] - RECT_SIZE, point[0] + RECT_SIZE, point[1] + RECT_SIZE, PaintUtils.getPreviewPaint());
                    canvas.drawRect(point[0] - RECT_SIZE, point[1] - RECT_SIZE, point[0] + RECT_SIZE, point[1] + RECT_SIZE, PaintUtils.getPreviewPaintInverse());
                }
                else {
                    Position prevPos = positions.get(i - 1);
                    float[] prev = PaintActivity.nImageToClientView(prevPos.getX(), prevPos.getY());
                    // Keeps the edge attached when its predecessor is the vertex being dragged.
                    if (i - 1 == mCurrentIndex) {
                        prev = current;
                    }
                    canvas.drawCircle(point[0], point[1], CIRCLE_RADIUS, PaintUtils.getPreviewPaint());
                    canvas.drawCircle(point[0], point[1], CIRCLE_RADIUS, PaintUtils.getPreviewPaintInverse());

                    canvas.drawLine(prev[0], prev[1], point[0], point[1], PaintUtils.getPreviewPaint());
                    canvas.drawLine(prev[0], prev[1], point[0], point[1], PaintUtils.getPreviewPaintInverse());
                }
            }
        }
        // While dragging, the moved vertex already shows the finger position, so the extra marker
        // and guide line are skipped.
        if (mOnMove) return ;
        if (mOnDrawing) {
            // mCurrentIndex 0 means the list was empty at touch-down, so the pending vertex is the
            // first and is marked with a square.
            if (mCurrentIndex == 0) {
                canvas.drawRect(current[0] - RECT_SIZE, current[1] - RECT_SIZE, current[0] + RECT_SIZE, current[1] + RECT_SIZE, PaintUtils.getPreviewPaint());
                canvas.drawRect(current[0] - RECT_SIZE, current[1] - RECT_SIZE, current[0] + RECT_SIZE, current[1] + RECT_SIZE, PaintUtils.getPreviewPaintInverse());
            }
            else {
                canvas.drawCircle(current[0], current[1], CIRCLE_RADIUS, PaintUtils.getPreviewPaint());
                canvas.drawCircle(current[0], current[1], CIRCLE_RADIUS, PaintUtils.getPreviewPaintInverse());
            }
        }
        if (positions.size() > 0 && mOnDrawing) {
            // Guide line from the vertex returned by LabelJoiner.getAt to the finger position,
            // drawn with both preview paints.
            Position position = (Position) LabelJoiner.getAt(1, positions);
            float[] first = PaintActivity.nImageToClientView(position.getX(), position.getY());
            canvas.drawLine(first[0], first[1], current[0], current[1], PaintUtils.getPreviewPaint());
            canvas.drawLine(first[0], first[1], current[0], current[1], PaintUtils.getPreviewPaintInverse());
        }
    }

    @Override
    public boolean canFixPoint() {
        // Matches the two-vertex minimum that fixPoint checks.
        return positions.size() >= 2;
    }

    @Override
    public ToolType getPreviousToolType() {
        return null;
    }

    @Override
    public void setPreviousToolType(ToolType toolType) {

    }

    /**
     * True once any vertex exists; this result feeds nSetPolygonPointMode.
     */
    public boolean isPointExits() {
        return positions.size() >= 1;
    }
}
