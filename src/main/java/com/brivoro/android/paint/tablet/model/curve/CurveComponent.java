/*
 * Holds the editable keys of a curve, starting from (0,0) and (maxValue,maxValue). calculateSeries
 * sorts a copy with PointOrderComparator and passes it to the supplied CurveGenerator with
 * interval 1. The active flag is only stored and reported.
 */
package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;

import com.brivoro.android.paint.tablet.ui.activity.PointOrderComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class CurveComponent {

    private CurveGenerator mGenerator;
    private ArrayList<Point> mKeys;
    private boolean mIsActive;
    private int mMaxValue;

    public CurveComponent(CurveGenerator generator, int maxValue) {
        mGenerator = generator;
        mMaxValue = maxValue;
        mIsActive = false;
        clearKeys();
    }

    public void activate(boolean isActive) {
        mIsActive = isActive;
    }

    public Point[] calculateSeries() {
        // Only a copy is sorted, so mKeys keeps insertion order and indices given to insertKey,
        // setKey and removeKey refer to that unsorted order.
        ArrayList<Point> pointList = new ArrayList<>(mKeys);
        Collections.sort(pointList, new PointOrderComparator(7));
        Point[] keys = pointList.toArray(new Point[0]);
        return mGenerator.getSeries(keys, 1);
    }

    public void clearKeys() {
        mKeys = new ArrayList<>();
        mKeys.add(new Point(0, 0));
        mKeys.add(new Point(mMaxValue, mMaxValue));
    }

    public Point[] getKeys() {
        // Returns a new array, but the Point objects are shared, so changing one alters the stored
        // key.
        return mKeys.toArray(new Point[0]);
    }

    public void insertKey(int index, Point key) {
        mKeys.add(index, key);
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void removeKey(int index) {
        mKeys.remove(index);
    }

    public void setKey(int index, Point key) {
        mKeys.set(index, key);
    }

    /**
     * Refills the existing list in place, adding each element of keys.
     */
    public void setKeys(Point[] keys) {
        mKeys.clear();
        mKeys.addAll(Arrays.asList(keys));
    }
}
