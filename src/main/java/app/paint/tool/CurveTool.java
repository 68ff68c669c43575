/*
 * Collects tap points for a smoothed curve on the active layer and, on commit, hands them to
 * PaintActivity's brush fill. A touch down either grabs an existing handle inside a hit box or
 * prepares a new point. Move tracks the finger in image coordinates, and up appends a new point or
 * replaces the grabbed one. The CanvasView calls draw to show the handles and a preview path. The
 * fields hold the state these calls share: commit needs at least two points and then empties the
 * list, and onDetach drops the newest point.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.ArrayList;

import com.brivoro.android.paint.tablet.enums.ToolType;
import annotation.FloatPair;

public final class CurveTool implements PaintTool {

    /**
     * Latest touch position in image coordinates, written on every accepted down, move and up;
     * draw shows the pending handle or the grabbed point there.
     */
    public float lastX, lastY;
    /**
     * Curve control points in image coordinates, in tap order; FloatPair's width and height hold x
     * and y.
     */
    public ArrayList<FloatPair> points;
    /**
     * Index of the grabbed point, or points.size() when none is grabbed, a value no loop index
     * reaches, so draw then moves no stored point; 0 with an empty list means the pending point
     * will be the first.
     */
    public int selectedIndex;
    /**
     * Set on down and up and cleared only by onCommit and onDetach; draw shows the pending handle
     * only while it is set.
     */
    public boolean dragging;
    /**
     * Rebuilt from scratch on each draw that has at least one point.
     */
    public Path curvePath;
    /**
     * True when the last down landed on an existing handle, so up moves that point instead of
     * adding one; onCancel also sets it to hide the pending handle.
     */
    public boolean hasSelection;

    public CurveTool() {
        points = new ArrayList<>();
    }

    /**
     * Static, so it shrinks the hit box for every CurveTool instance at once.
     */
    public static boolean compactHitRadius = false;

    @Override
    public boolean isExclusive() {
        // True once there are two points, the same count onCommit needs before it paints.
        return points.size() >= 2;
    }

    @Override
    public void onTouchDown(Bitmap bitmapOnEdit, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        // On a folder, text, locked or hidden layer the down changes nothing, so the points,
        // dragging and any grab from earlier touches stay as they were.
        if (!PaintActivity.isActiveLayerFolderOrText() &&
                !PaintActivity.isActiveLayerLocked() &&
                !PaintActivity.isActiveLayerHidden()) {

            dragging = true;

            float[] coordinateStroke = PaintActivity.nClientToImageView(
                    x, y);

            lastX = coordinateStroke[0];
            lastY = coordinateStroke[1];

            if (points.size() >= 1) {
                // Hit test in view pixels: a point is grabbed when both axis distances are under
                // the radius, a square box of side 2 × radius. With density 2 the radius is 48, so
                // a touch 30 px right of and 40 px below a point grabs it; with compactHitRadius
                // the radius is 32 and the 40 px gap misses.
                float[] vertex = PaintActivity.nImageToClientView(lastX, lastY);
                double radius = 24.0 * canvasView.getDensity();
                if (compactHitRadius) {
                    radius = 16.0 * canvasView.getDensity();
                }

                // Starts as no grab; the loop stops at the first point inside the box, so where
                // handles overlap the earlier point wins.
                selectedIndex = points.size();
                hasSelection = false;
                for (int i = 0; i < points.size(); i++) {
                    FloatPair fl = points.get(i);
                    float []pt = PaintActivity.nImageToClientView(fl.width, fl.height);
                    if (Math.abs(vertex[0] - pt[0]) < radius
                            && Math.abs(vertex[1] - pt[1]) < radius) {
                        selectedIndex = i;
                        hasSelection = true;
                        break;
                    }
                }
            } else {
                // With no points yet, index 0 makes draw show the pending handle as the square
                // used for a first point.
                selectedIndex = 0;
                hasSelection = false;
            }

            canvasView.needsRedraw = true;
        }
    }

    @Override
    public void onTouchMove(Bitmap bitmapOnEdit, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        // A blocked move leaves lastX and lastY where they were.
        if (PaintActivity.isActiveLayerFolderOrText() ||
                PaintActivity.isActiveLayerLocked() ||
                PaintActivity.isActiveLayerHidden()) {
            return;
        }

        float[] coordinateStroke = PaintActivity.nClientToImageView(
                x, y);

        // Only the live position changes here; the grabbed or pending point follows it in draw,
        // and points is not touched until up.
        lastX = coordinateStroke[0];
        lastY = coordinateStroke[1];

        canvasView.needsRedraw = true;
    }

    @Override
    public void onTouchUp(Bitmap bitmapOnEdit, MotionEvent event, CanvasView canvasView) {
        float x = event.getX();
        float y = event.getY();

        if (PaintActivity.isActiveLayerFolderOrText() ||
                PaintActivity.isActiveLayerLocked() ||
                PaintActivity.isActiveLayerHidden()) {
            return;
        }

        float[] coordinateStroke = PaintActivity.nClientToImageView(
                x, y);

        lastX = coordinateStroke[0];
        lastY = coordinateStroke[1];
        dragging = true;

        // Without a grab the release position becomes a new last point; with one it replaces the
        // grabbed point, so points A,B with index 1 grabbed and released at C become A,C.
        if (!hasSelection) {
            points.add(new FloatPair(lastX, lastY));
        } else {
            // After onCancel selectedIndex equals points.size(), so an up with hasSelection still
            // set returns here and adds nothing.
            if (selectedIndex < 0 || selectedIndex >= points.size()) {
                return;
            }
            points.set(selectedIndex, new FloatPair(lastX, lastY));
        }

        // Whenever this line is reached the list holds at least one point, so true is passed.
        PaintActivity.nSetCurvePointMode(points.size() >= 1);
    }

    @Override
    public void onCancel(Bitmap bitmapOnEdit) {
        // Stops draw from painting the pending handle, and drops any grab. The points and dragging
        // are kept.
        hasSelection = true;
        selectedIndex = points.size();
    }

    @Override
    public void onCommit(Bitmap bitmapOnEdit, CanvasView canvasView) {
        // With fewer than two points or a blocked layer nothing happens and the points stay.
        if (points.size() >= 2 &&
                !PaintActivity.isActiveLayerFolderOrText() &&
                !PaintActivity.isActiveLayerLocked() &&
                !PaintActivity.isActiveLayerHidden()) {

            if (canvasView.showPremiumInducementIfLocked()) {
                // nothing is drawn and the points are kept
                return;
            }

            // The arrays are filled in the loop and handed to nFillBrush on its last pass, once
            // every entry is set, together with the activity's nGetPlaneFigure and
            // nGetBrushIriNuki values.
            double[] xpoints_i = new double[points.size()];
            double[] ypoints_i = new double[points.size()];

            for (int i = 0; i < points.size(); i++) {
                FloatPair fl = points.get(i);
                xpoints_i[i] = fl.width;
                ypoints_i[i] = fl.height;

                if (i == points.size() - 1) {
                    PaintActivity.nFillBrush(xpoints_i, ypoints_i,
                            PaintActivity.nGetPlaneFigure(), bitmapOnEdit,
                            PaintActivity.nGetBrushIriNuki());
                }
            }

            // After painting, point mode is switched off and the list is emptied for the next
            // curve.
            PaintActivity.nSetCurvePointMode(false);

            points.clear();
            dragging = false;
        }
    }

    @Override
    public void onDetach(CanvasView canvasView) {
        // Removes the newest point: three points leave two and selectedIndex 2, which means no
        // grab; an empty list stays empty.
        if (points.size() > 0) {
            points.remove(points.size() - 1);
        }
        selectedIndex = points.size();
        dragging = false;
        hasSelection = false;

        // Point mode stays on only while points remain.
        PaintActivity.nSetCurvePointMode(points.size() >= 1);

        canvasView.needsRedraw = true;
    }

    @Override
    public void draw(Canvas canvas) {
        float[] lastPoint = PaintActivity.
                nImageToClientView(lastX, lastY);

        if (points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                FloatPair fl = points.get(i);
                float []pt = PaintActivity.nImageToClientView(fl.width, fl.height);
                // A grabbed point's handle is drawn at the live touch, so it follows the finger
                // before up stores it.
                if (i == selectedIndex) {
                    pt = PaintActivity.nImageToClientView(lastX, lastY);
                }

                // The first point gets a square 40 px wide and the others circles of radius 20,
                // each stroked black and then white.
                if (i == 0) {
                    canvas.drawRect(pt[0] - 20.0f, pt[1] - 20.0f, pt[0] + 20.0f, pt[1] + 20.0f,
                            AppUtils.getBlackStrokePaint());
                    canvas.drawRect(pt[0] - 20.0f, pt[1] - 20.0f, pt[0] + 20.0f, pt[1] + 20.0f,
                            AppUtils.getWhiteStrokePaint());
                } else {
                    canvas.drawCircle(pt[0], pt[1], 20.0f, AppUtils.getBlackStrokePaint());
                    canvas.drawCircle(pt[0], pt[1], 20.0f, AppUtils.getWhiteStrokePaint());
                }
            }
        }

        if (points.size() >= 1) {
            // The preview path uses the stored points only, so a grabbed handle's new position
            // reshapes the curve only after up.
            double[] xpoints_i = new double[points.size()];
            double[] ypoints_i = new double[points.size()];

            for (int i = 0; i < points.size(); i++) {
                FloatPair fl = points.get(i);
                xpoints_i[i] = fl.width;
                ypoints_i[i] = fl.height;
            }

            // The activity turns the control points into stroke points in image coordinates, and
            // the path is built from those rather than from the raw taps.
            double[] xpoints_s = PaintActivity.nGetStrokePointsX(xpoints_i, ypoints_i);
            double[] ypoints_s = PaintActivity.nGetStrokePointsY(xpoints_i, ypoints_i);

            // Each segment is a quadratic whose control is the previous kept point and whose end
            // is the midpoint towards the next. In view pixels (0,0),(10,0),(10,10) give
            // moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,10,5) and then lineTo(10,10).
            curvePath = new Path();
            float mX = 0, mY = 0;
            for (int i = 1; i < xpoints_s.length; i++) {
                float []pt1 = PaintActivity.nImageToClientView((float) xpoints_s[i], (float) ypoints_s[i]);
                float []pt0 = PaintActivity.nImageToClientView((float) xpoints_s[i -1], (float) ypoints_s[i -1]);
                if (i == 1) {
                    mX = pt0[0];
                    mY = pt0[1];
                    curvePath.moveTo(mX, mY);
                }
                float dx = Math.abs(pt1[0] - mX);
                float dy = Math.abs(pt1[1] - mY);
                // A point within 1 px of the last kept point on both axes is skipped and mX, mY
                // stay, so tiny steps add no segment.
                if (dx >= 1 || dy >= 1) {
                    curvePath.quadTo(mX, mY, (pt1[0] + mX) / 2, (pt1[1] + mY) / 2);
                    mX = pt1[0];
                    mY = pt1[1];
                }
            }
            // Each quadTo ends halfway to its point, so a line finishes the path at the last one.
            if (xpoints_s.length > 1) {
                curvePath.lineTo(mX, mY);
            }

            // wide black outline under a thin white line
            if (AppUtils.strokePaint == null) {
                AppUtils.strokePaint = new Paint();
                AppUtils.strokePaint.setStyle(Paint.Style.STROKE);
                AppUtils.strokePaint.setColor(Color.BLACK);
                AppUtils.strokePaint.setStrokeWidth(6.0f);
                AppUtils.strokePaint.setAntiAlias(true);
                AppUtils.strokePaint.setDither(false);
                AppUtils.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                AppUtils.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            }
            canvas.drawPath(curvePath, AppUtils.strokePaint);
            if (AppUtils.defaultPaint == null) {
                AppUtils.defaultPaint = new Paint();
                AppUtils.defaultPaint.setStyle(Paint.Style.STROKE);
                AppUtils.defaultPaint.setColor(Color.WHITE);
                AppUtils.defaultPaint.setStrokeWidth(1.0f);
                AppUtils.defaultPaint.setAntiAlias(true);
                AppUtils.defaultPaint.setDither(false);
                AppUtils.defaultPaint.setStrokeCap(Paint.Cap.ROUND);
                AppUtils.defaultPaint.setStrokeJoin(Paint.Join.ROUND);
            }
            canvas.drawPath(curvePath, AppUtils.defaultPaint);
        }

        // The pending handle is drawn only with no grab and during a touch: a square when
        // selectedIndex is 0 (no points yet), otherwise a circle.
        if (!hasSelection) {
            if (dragging) {
                if (selectedIndex == 0) {
                    canvas.drawRect(lastPoint[0] - 20.0f, lastPoint[1] - 20.0f, lastPoint[0] + 20.0f, lastPoint[1] + 20.0f,
                            AppUtils.getBlackStrokePaint());
                    canvas.drawRect(lastPoint[0] - 20.0f, lastPoint[1] - 20.0f, lastPoint[0] + 20.0f, lastPoint[1] + 20.0f,
                            AppUtils.getWhiteStrokePaint());
                } else {
                    canvas.drawCircle(lastPoint[0], lastPoint[1], 20.0f, AppUtils.getBlackStrokePaint());
                    canvas.drawCircle(lastPoint[0], lastPoint[1], 20.0f, AppUtils.getWhiteStrokePaint());
                }
            }

        }
    }

    @Override
    public ToolType getAction() {
        // Reports no ToolType, and setAction below ignores its argument.
        return null;
    }

    @Override
    public void setAction(ToolType action) {

    }
}
