package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;

/**
 * カーブを生成するオブジェクトのインターフェース
 */
public interface CurveGenerator {
    /**
     * カーブを生成します
     *
     * @param keys キー。x軸の値で昇順にソートされているものとします。 また、要素は0,255 のように x が同じになりえます。
     * @param limit x軸方向のサンプリング間隔
     * @return 生成したカーブ系列。x軸の値で昇順にソートされています。
     * また、 要素は0,255 のように x が同じになりえます。
     */
    Point[] getSeries(Point[] keys, int limit);
}
