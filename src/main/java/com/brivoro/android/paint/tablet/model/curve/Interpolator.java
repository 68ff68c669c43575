package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;

/**
 * ポイント補間インターフェイス
 *
 */
public interface Interpolator {
    /**
     * 指定された表から0〜1の範囲の入力を補間します
     *
     * @param points input points
     * @return output points
     */
    Point[] interpolate(Point[] points);
}
