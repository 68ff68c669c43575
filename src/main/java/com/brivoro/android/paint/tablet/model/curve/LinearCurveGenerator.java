package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 直線カーブを作成するクラスです。
 */
public class LinearCurveGenerator implements CurveGenerator {

    /**
     * カーブを生成します。このカーブは直線のカーブを生成します。
     *
     * @param keys キー。x軸の値で昇順にソートされているものとします。 また、要素は0,255 のように x が同じになりえます。
     * @param limit x軸方向のサンプリング間隔
     * @return 生成したカーブ系列。x軸の値で昇順にソートされています。
     * また、 要素は0,255 のように x が同じになりえます。
     */
    @Override
    public Point[] getSeries(Point[] keys, int limit) {
        // Fewer than two keys are returned as the same array, without interpolation.
        if (keys.length < 2) {
            return keys;
        }

        List<Point> pixels = new ArrayList<>();

        int         idx = 0; // キーのインデックス
        while (idx < keys.length - 1) {
            Point key1 = keys[idx];
            Point key2 = keys[idx + 1];
            idx++;
            // A pair that is not strictly increasing in x is skipped, which also avoids
            // dividing by zero.
            if (key1.x >= key2.x) {
                continue;
            }

            double a  = (double) (key2.y - key1.y) / (key2.x - key1.x);
            for (int x = key1.x; x < key2.x; x += limit) {
                // The cast truncates. With keys (0,0) and (255,255) and limit 1, this yields x = 0
                // to 254 with y = x.
                pixels.add(new Point(x, (int) (a * (x - key1.x) + key1.y)));
            }
        }
        // The last key is always appended.
        pixels.add(keys[keys.length - 1]);

        return pixels.toArray(new Point[0]);
    }
}
