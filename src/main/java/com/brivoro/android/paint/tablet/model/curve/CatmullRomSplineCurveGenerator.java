/*
 * Produces a dense integer series of points along a Catmull-Rom spline through key points ordered
 * by x, needing at least two keys. calculateCurve is sampled at evenly spaced parameter values,
 * which are uniform per key segment and not per x. For each x step, y is then linearly
 * interpolated between the two samples that bracket x. Keys whose x is hit exactly are copied
 * unchanged.
 */
package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

public class CatmullRomSplineCurveGenerator implements CurveGenerator {

    @Override
    public Point[] getSeries(Point[] originalKeys, int interval) {
        ArrayList<Point> output = new ArrayList<>();
        ArrayList<PointF> array = new ArrayList<>();
        int start = originalKeys[0].x;
        int end = originalKeys[originalKeys.length - 1].x;
        // Takes two samples per step, at t and half a step further, so samples stay dense where
        // x(t) moves unevenly. Example: keys (0,0),(255,255) with interval 1 give i from 0 to 254
        // and 510 samples.
        for (int i = start; i < end; i += interval) {
            float t = (float) (i - start) / (end - start);
            array.add(calculateCurve(originalKeys, t));
            array.add(calculateCurve(originalKeys, t + interval * 0.5f / (end - start)));
        }

        // Second pass: the key and sample indices only move forward, so the walk over samples is
        // linear.
        int keyIndex = 0;
        int valuesIndex = 0;
        for (int i = start; i < end; i += interval) {
            if (i == originalKeys[keyIndex].x) {
                output.add(originalKeys[keyIndex]);

                // next
                if (keyIndex < originalKeys.length - 1) {
                    keyIndex++;
                }
            } else {
                float key = i;
                // Advances to the first sample whose x exceeds the target, or stops at the last
                // sample, so a and b bracket the target.
                while (key >= array.get(valuesIndex).x) {
                    if (valuesIndex < array.size() - 1) {
                        valuesIndex++;
                    } else {
                        break;
                    }
                }
                PointF a = array.get(Math.max(valuesIndex - 1, 0));
                PointF b = array.get(valuesIndex);
                float keyDiff = b.x - a.x;
                float t = 0.0f;
                // Guards against dividing by zero when two samples share an x, which x clamping in
                // calculateCurve can produce.
                if (keyDiff > 0.0f) {
                    t = (key - a.x) / keyDiff;
                }
                float interpolated = a.y * (1 - t) + b.y * t;
                output.add(new Point(i, Math.round(interpolated)));
            }
        }
        // The loops stop before end, so the last key is appended here; the example above yields
        // 256 points.
        output.add(originalKeys[originalKeys.length - 1]);

        return output.toArray(new Point[0]);
    }

    /**
     * Cubic Hermite in power form: h00 is the t³ coefficient, h01 the t² coefficient, m1 the
     * linear term and a the constant, giving a at t=0 and b at t=1.
     */
    private PointF interpolateWithHermite(Point a, Point b,
            PointF m1, PointF m2, float t) {
        PointF h00 = sumPoints(scalePoint(a, (2)),
                scalePoint(b, -2),
                m1,
                m2);
        PointF h01 = sumPoints(scalePoint(a, (-3)),
                scalePoint(b, 3),
                scalePoint(m1, -2),
                scalePoint(m2, -1));
        PointF h10 = new PointF(a.x, a.y);

        PointF output = sumPoints(scalePoint(h00, t * t * t),
                scalePoint(h01, t * t),
                scalePoint(m1, t),
                h10);
        return output;
    }

    private PointF scalePoint(Point p, float scale) {
        return new PointF(p.x * scale, p.y * scale);
    }

    private PointF scalePoint(PointF p, float scale) {
        return new PointF(p.x * scale, p.y * scale);
    }

    private PointF sumPoints(PointF ...points) {
        PointF output = new PointF(0.0f, 0.0f);
        for (PointF point : points) {
            output.offset(point.x, point.y);
        }
        return output;
    }

    /**
     * Maps position in 0..1 across the key segments. Example: with 3 keys, position 0.75 gives p =
     * 1.5, the segment keys[1] to keys[2], and weight 0.5.
     */
    public PointF calculateCurve(Point[] keys, float position) {
        float p = position * (keys.length - 1);
        int intPoint = (int) p;
        float weight = p - intPoint;

        // A position of 1 or more is clamped to the end of the last segment, so keys[intPoint + 1]
        // stays in range.
        if (p >= keys.length - 1) {
            intPoint = keys.length - 2;
            weight = 1.0f;
        }

        Point p0 = keys[intPoint];
        Point p1 = keys[intPoint + 1];

        PointF startTangent;
        // Each tangent is half the chord between a key's neighbours; at the outer ends the
        // segment's own chord is used instead.
        if (intPoint > 0) {
            Point previous = keys[intPoint - 1];
            startTangent = new PointF((p1.x - previous.x) * 0.5f, (p1.y - previous.y) * 0.5f);
        } else {
            startTangent = new PointF((p1.x - p0.x) * 0.5f, (p1.y - p0.y) * 0.5f);
        }

        PointF endTangent;
        if (intPoint < keys.length - 2) {
            Point next = keys[intPoint + 2];
            endTangent = new PointF((next.x - p0.x) * 0.5f, (next.y - p0.y) * 0.5f);
        } else {
            endTangent = new PointF((p1.x - p0.x) * 0.5f, (p1.y - p0.y) * 0.5f);
        }

        PointF output = interpolateWithHermite(p0, p1, startTangent, endTangent, weight);

        // keep x between the two neighbouring keys so that x increases monotonically
        float clampedX = Math.min(Math.max(p0.x, output.x), p1.x);

        return new PointF(clampedX, output.y);
    }

}
