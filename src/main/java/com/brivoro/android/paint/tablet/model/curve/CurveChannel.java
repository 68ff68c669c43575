/*
 * Stores the control points of one tone curve and produces its interpolated form on request. The
 * dirty flag is set and cleared by CurveEditor to mark a curve edited on its own.
 */
package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * 各チャンネルのカーブポイントを保持する
 *
 */
public final class CurveChannel {
    private Interpolator interpolator;
    /**
     * Top of the value range; reset places the upper endpoint at (range, range).
     */
    private int range;
    public ArrayList<Point> points;
    /**
     * Package-private flag: true when this curve should be used instead of the COMMON curve.
     */
    boolean dirty;

    CurveChannel(Interpolator interpolator, int maxValue) {
        this.interpolator = interpolator;
        this.range = maxValue;
        this.dirty = false;
        reset();
    }

    /**
     * Restores the identity curve, a straight line from (0,0) to (range, range), in a new list.
     */
    final void reset() {
        points = new ArrayList<>();
        points.add(new Point(0, 0));
        points.add(new Point(range, range));
    }

    /**
     * カーブポイントをセットする
     *
     * @param points カーブポイントの配列
     */
    public final void setPoints(Point[] points) {
        // Refills the existing list; Arrays.asList does not copy the Point objects, so channels
        // given the same array share those instances.
        this.points.clear();
        this.points.addAll(Arrays.asList(points));
    }

    /**
     * カーブポイントを取得する
     *
     * @return カーブポイントの配列
     */
    public final Point[] getPoints() {
        return this.points.toArray(new Point[0]);
    }

    final Point[] getInterpolatedPoints() {
        // Sorts a copy by x so the interpolator gets ascending input while the stored order stays
        // untouched.
        ArrayList<Point> sorted = new ArrayList<>(points);
        Collections.sort(sorted, new Comparator<Object>() {
            @Override
            public int compare(Object left, Object right) {
                Point p1 = (Point) left;
                Point p2 = (Point) right;
                return p1.x - p2.x;
            }
        });
        return this.interpolator.interpolate(sorted.toArray(new Point[0]));
    }
}
