package image.curves;

import android.graphics.Point;
import android.graphics.PointF;

import com.brivoro.android.paint.tablet.ui.activity.SortComparator;

import java.util.ArrayList;
import java.util.Collections;

import com.brivoro.android.paint.tablet.model.curve.CatmullRomSplineCurveGenerator;

/**
 * Control points lie on the 0..255 grid. reset() leaves the two end points (0,0) and (255,255).
 */
public final class ToneCurve {
    public boolean selected;
    /**
     * Set when this channel's own points were edited; an unedited R, G or B curve follows the
     * common curve.
     */
    public boolean edited;
    public ArrayList points;
    public final CatmullRomSplineCurveGenerator spline;

    /**
     * Needs at least one point, because index 0 is read. With one point the loops are skipped and
     * only that point is returned. With the default points, firstX=0 and lastX=255: 510 spline
     * samples, then 256 points for x 0..255.
     */
    public final Point[] computeSamples() {
        ArrayList pointList = new ArrayList(this.points);
        Collections.sort(pointList, new SortComparator(11));
        Point[] sortedPoints = (Point[])pointList.toArray(new Point[0]);
        ArrayList result = new ArrayList();
        ArrayList splineSamples = new ArrayList();
        int firstX = sortedPoints[0].x;
        int lastX = sortedPoints[sortedPoints.length - 1].x;

        int x;
        float position;
        // two spline samples per step between the first and the last control point
        for(x = firstX; x < lastX; ++x) {
            // The position runs from 0 to 1 across the x range. The second sample adds half a
            // step, e.g. 1/510 when lastX-firstX is 255.
            position = (float)(x - firstX) / (float)(lastX - firstX);
            splineSamples.add(spline.calculateCurve(sortedPoints, position));
            splineSamples.add(spline.calculateCurve(sortedPoints, position + 0.5F * (float)1 / (float)(lastX - firstX)));
        }

        x = firstX;
        int pointIndex = 0;

        for(int sampleIndex = 0; x < lastX; ++x) {
            Point point = sortedPoints[pointIndex];
            if (x == point.x) {
                result.add(point);
                // pointIndex stops at the last point so the array index stays in range.
                if (pointIndex < sortedPoints.length - 1) {
                    ++pointIndex;
                }
            } else {
                position = (float)x;

                // This advances to the first spline sample past x. x only grows, so sampleIndex
                // never needs to move back.
                for(; position >= ((PointF)splineSamples.get(sampleIndex)).x && sampleIndex < splineSamples.size() - 1; ++sampleIndex) {
                }

                // linear interpolation between the two neighbouring spline samples
                PointF left = (PointF)splineSamples.get(Math.max(sampleIndex - 1, 0));
                PointF right = (PointF)splineSamples.get(sampleIndex);
                float width = right.x - left.x;
                float ratio = 0.0F;
                if (width > 0.0F) {
                    ratio = (position - left.x) / width;
                }

                float weighted = (1.0F - ratio) * left.y;
                int y = Math.round(right.y * ratio + weighted);
                result.add(new Point(x, y));
            }
        }

        // The loop stops before x reaches lastX, so the last control point is added here.
        result.add(sortedPoints[sortedPoints.length - 1]);
        return (Point[])result.toArray(new Point[0]);
    }

    public final Point[] getPoints() {
        return (Point[])this.points.toArray(new Point[0]);
    }

    public ToneCurve(CatmullRomSplineCurveGenerator spline) {
        super();
        this.spline = spline;
        this.selected = false;
        this.reset();
    }

    public final void reset() {
        this.points = new ArrayList();
        this.points.add(new Point(0, 0));
        this.points.add(new Point(255, 255));
    }
}
