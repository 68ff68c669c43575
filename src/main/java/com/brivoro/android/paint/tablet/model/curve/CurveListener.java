package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;

/**
 * 指定因子によるカーブの変化に応じて呼び出される
 *
 */
public interface CurveListener {
    /**
     * 描画更新
     */
    void onChanged();

    /**
     * ポイント選択されたとき
     */
    void onSelect(int index);

    /**
     * カーブデータが更新された
     * @param ch チャンネル
     * @param points 補間前の座標
     * @param interpolated 補間後の座標
     */
    void onCurveUpdated(Channel ch, Point[] points, Point[] interpolated);
}
