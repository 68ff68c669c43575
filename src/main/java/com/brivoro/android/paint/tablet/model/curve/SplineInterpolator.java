/*
 * Turns sorted control points into one point per integer x, from the first control point's x
 * through the last, so a curve can be read as a table. The curve is a cubic Hermite spline whose
 * tangents are half the span between a point's neighbours, built by evaluateCurve and hermite.
 * interpolate samples it twice per unit step of the parameter, then walks the integer x values and
 * linearly blends the two samples around each one. Where x hits a control point exactly, that
 * point is copied unchanged. Input needs at least two points in ascending x.
 */
package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * ２点間補間 Cardinal Spline アルゴリズム.
 *
 */
public final class SplineInterpolator implements Interpolator {

    @Override
    public final Point[] interpolate(Point[] points) {
        ArrayList<Point> result = new ArrayList<>();
        ArrayList<PointF> curvePoints = new ArrayList<>();
        //x range
        final int minX = points[0].x;
        // The output spans minX..maxX, e.g. 256 points for 0..255.
        final int maxX = points[points.length - 1].x;

        // The position runs over the parameter, not over x: each segment gets an equal share
        // whatever its width, so samples may be uneven in x.
        for (int m = minX; m < maxX; m++) {
            //parametric position
            final float offset = m - minX;
            final float range = maxX - minX;
            final float position = offset / range;
            final float halfStep = (0.5f / range);
            curvePoints.add(evaluateCurve(points, position));
            curvePoints.add(evaluateCurve(points, position + halfStep));
        }

        int pi = 0;
        int ui = 0;
        // pi points at the next control point not yet emitted; when x equals its x, the point is
        // copied as is.
        for (int xstart = minX; xstart < maxX; xstart++) {
            final int startX = points[pi].x;
            if (xstart == startX) {
                result.add(points[pi]);
                if (pi < points.length - 1) {
                    pi++;
                }
            } else {
                int yint;
                float xi = xstart;
                // ui only moves forward, because xstart grows, so the whole pass is linear. It
                // stops at the first sample whose x is greater than xi, or at the last sample.
                while (xi >= curvePoints.get(ui).x && ui < curvePoints.size() - 1) {
                    ui++;
                }

                PointF uiPrev = curvePoints.get(Math.max(ui - 1, 0));
                PointF uiCurr = curvePoints.get(ui);
                float xprev = uiPrev.x;
                float xCurr = uiCurr.x;
                float xRange = xCurr - xprev;
                float proportion;
                // Two samples with the same x, e.g. both clamped to a segment end, give proportion
                // 0 instead of a division by zero.
                if (xRange > 0) {
                    proportion = (xi - xprev) / xRange;
                } else {
                    proportion = 0;
                }
                yint = Math.round((1 - proportion) * uiPrev.y + proportion * uiCurr.y);
                result.add(new Point(xstart, yint));
            }
        }
        // The loop stops before maxX, so the last control point is appended here.
        result.add(points[points.length - 1]);
        return result.toArray(new Point[0]);
    }

    private static PointF scalePoint(Point point, float factor) {
        return new PointF(point.x * factor, point.y * factor);
    }

    private static PointF scaleVector(PointF vector, float factor) {
        return new PointF(vector.x * factor, vector.y * factor);
    }

    private static PointF sumVectors(PointF... vec) {
        PointF result = new PointF(0, 0);
        // Adds exactly four vectors; every call here passes four.
        for (int i = 0; i < 4; i++) {
            PointF curr = vec[i];
            result.offset(curr.x, curr.y);
        }
        return result;
    }

    private static PointF hermite(Point p0, Point p1, PointF m0, PointF m1, float t) {

        //deformed hermite basis
        PointF h00 = sumVectors(
                scalePoint(p0, 2f),
                scalePoint(p1, -2f),
                m0, m1);
        // Coefficients of the cubic in power form: p(t) = p0 + m0·t + h10·t² + h00·t³, which gives
        // p0 at t=0 and p1 at t=1.
        PointF h10 = sumVectors(
                scalePoint(p0, -3f),
                scalePoint(p1, 3f),
                scaleVector(m0, -2f),
                scaleVector(m1, -1f));

        PointF result = new PointF(p0.x, p0.y);

        return sumVectors(
                scaleVector(h00, t * t * t),
                scaleVector(h10, t * t),
                scaleVector(m0, t),
                result);
    }

    /**
     * 指定したテーブルを使用して、0-1の範囲の入力を補間します.
     * Cardinal scale of 0.5 attempts to model a spline
     * passing through all points
     */
    private static PointF evaluateCurve(Point[] points, float x) {
        // Maps x in 0..1 onto the segments. Example with 3 points: x=0.75 gives 1.5, so segment 1
        // at mu 0.5; x=1 gives 2, which is clamped to the end of segment 1.
        final int n = points.length;
        //parametric position
        final float xf = x * (n - 1);
        //decompose into integer and fractional parts
        final int xi = (int) (xf);
        final float mu = xf - xi;
        int m;
        float mumod;
        if (xi >= n - 1) {
            m = n - 2;
            mumod = 1.f;
        } else {
            m = xi;
            mumod = mu;
        }
        //control positions
        Point a = points[m];
        Point b = points[m + 1];
        //perform hermite interpolation
        PointF startTangent;
        // Inner tangent is half the difference of the two neighbours; the first segment uses its
        // own chord instead.
        if (m > 0) {
            Point previous = points[m - 1];
            startTangent = new PointF((b.x - previous.x) * 0.5f, (b.y - previous.y) * 0.5f);
        } else {
            startTangent = new PointF((b.x - a.x) * 0.5f, (b.y - a.y) * 0.5f);
        }
        PointF endTangent;
        // The end tangent uses the point after b where one exists, otherwise the segment chord.
        if (m < n - 2) {
            Point next = points[m + 2];
            endTangent = new PointF((next.x - a.x) * 0.5f, (next.y - a.y) * 0.5f);
        } else {
            endTangent = new PointF((b.x - a.x) * 0.5f, (b.y - a.y) * 0.5f);
        }
        PointF res = hermite(a, b, startTangent, endTangent, mumod);

        //constrain to curve interval
        float clampedX = Math.min(Math.max(a.x, res.x), b.x);

        // x is kept within the segment, since the tangents can push the cubic past its endpoints.
        return new PointF(clampedX, res.y);
    }
}
