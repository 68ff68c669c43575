package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;

/**
 * 色調補正画面に対応する View インターフェース
 */
public interface CurveEditorView {
    /**
     * カーブをクリアします。
     */
    void clearCurve();

    /**
     * 指定したカーブを表示します。
     *
     * @param element カーブの要素
     * @param keys カーブのキー。x で昇順にソートされているものとします。
     *             また、要素は0,255 のように x が同じになりえます。
     * @param pixels 表示するカーブ
     */
    void showCurve(CurveElement element, Point[] keys, Point[] pixels);

    /**
     * キーの削除確認ダイアログを表示します
     *
     * @param index インデックス
     */
    void showDeleteConfirmation(final int index);
}
