/*
 * Turns touch events on a tone-curve editor into edits of four key lists held in mComponents: one
 * shared curve and one each for R, G and B. After every change it redraws them through
 * CurveEditorView. didTouchDown either picks a nearby key and schedules mDeleteAction on mHandler,
 * or inserts a new key; didDrag then moves the key at mTargetKeyIndex between its neighbours;
 * didTouchUp cancels the pending action and clears the index. Edits to the shared curve are copied
 * into R, G and B. getToneTable builds a 256-entry table from a curve chosen by the edited
 * component's active flag.
 */
package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;
import android.os.Handler;

import com.bumptech.glide.load.engine.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * カーブ編集画面のビジネスロジック
 */
public class CurveEditorPresenter {
    /**
     * カーブのキーを削除するまでの時間
     */
    private static final int DELETE_DURATION_MILLIS = 1000;

    /**
     * 元の位置と押した位置の距離がこのしきい値を超えている場合キーの削除をキャンセルする
     */
    private static final float DELETE_CANCEL_THRESHOLD = 100f;

    /**
     * 色の最大値
     */
    public static int MAX_VALUE = 255;

    /**
     * 既存のキーに密着しているとみなす距離(二乗)のしきい値。既存のキーに密着しているとみなす状態ではキーを追加できない
     */
    private static int MOVE_EXISTING_KEY_THRESHOLD = 650;

    /**
     * 画面
     */
    public CurveEditorView mView;

    /**
     * 現在編集中の要素
     */
    private CurveElement mTargetElement;

    /**
     * 現在編集中の要素に含まれるキーの現在のインデックス
     */
    public int mTargetKeyIndex = 0;

    /**
     * 遅延実行用
     */
    private Handler mHandler = new Handler();

    /**
     * 押しっぱなしでキーを削除する処理
     */
    private Runnable mDeleteAction = new a_2(this, 3);

    /**
     * 最後に押した位置
     */
    private Point mDownedPoint = new Point(0, 0);

    /**
     * カーブの要素
     */
    private Map<CurveElement, CurveComponent> mComponents;

    /**
     *
     * @param generator カーブ系列を生成するオブジェクト
     * @param view カーブ画面
     */
    public CurveEditorPresenter(CurveGenerator generator, CurveEditorView view) {
        mView = view;
        mTargetElement = CurveElement.COMMON;
        mComponents = new HashMap<>();
        mComponents.put(CurveElement.COMMON, new CurveComponent(generator, MAX_VALUE));
        mComponents.put(CurveElement.R, new CurveComponent(generator, MAX_VALUE));
        mComponents.put(CurveElement.G, new CurveComponent(generator, MAX_VALUE));
        mComponents.put(CurveElement.B, new CurveComponent(generator, MAX_VALUE));

        // Starts from cleared keys with only the shared curve active; this also draws the first
        // view through showCurve, which reads mView and mTargetElement, so both are assigned
        // above.
        clearKeys();
    }

    /**
     * 現在編集中の要素を返す
     *
     * @return 現在編集中の要素
     */
    public CurveElement getTargetElement() {
        return mTargetElement;
    }

    /**
     * 現在編集中のカーブの要素を返す
     *
     * @return 現在編集中のカーブの要素
     */
    private CurveComponent getTargetComponent() {
        //noinspection ConstantConditions
        return mComponents.get(mTargetElement);
    }

    /**
     * カーブの各要素のキーをすべてクリアします。
     */
    public void clearKeys() {
        // Deactivating every component and then reactivating only COMMON leaves a single active
        // curve, so showCurve draws the shared curve with its keys.
        for (CurveComponent c: mComponents.values()) {
            c.clearKeys();
            c.activate(false);
        }
        mComponents.get(CurveElement.COMMON).activate(true);
        showCurve();
    }

    /**
     * 指定した要素のキーを共通カーブのキーに戻します。
     */
    public void clearKeys(CurveElement targetElement) {
        if (targetElement == CurveElement.COMMON) {
            clearKeys();
            return;
        }

        // Resetting a colour copies the shared curve's current keys into it and marks it inactive,
        // so getToneTable falls back to COMMON while that colour is the edited one.
        CurveComponent commonComponent = mComponents.get(CurveElement.COMMON);
        CurveComponent targetComponent = mComponents.get(targetElement);

        targetComponent.setKeys(commonComponent.getKeys());
        targetComponent.activate(false);
        showCurve();
    }

    /**
     * 画面のタッチを押したときに呼び出します。
     *
     * @param point タッチした位置
     */
    public void didTouchDown(Point point) {
        // Starts at 255 * 255 = 65025; the nearest key found only counts if its squared distance
        // is within MOVE_EXISTING_KEY_THRESHOLD (650, about 25 pixels).
        double minDist = MAX_VALUE * MAX_VALUE;
        int minIndex = -1;
        CurveComponent component = getTargetComponent();
        Point[] keys = component.getKeys();
        for (int i = 0; i < keys.length; i++) {
            Point key = keys[i];
            // Keys at x 0 or 255 are skipped, so touch can never pick the end keys for moving or
            // deleting.
            if (key.x == 0 || key.x == MAX_VALUE) {
                continue;
            }

            // Squared distance from the raw touch point, not the clipped one, compared against a
            // squared threshold.
            double dist = Math.pow(point.x - key.x, 2) + Math.pow(point.y - key.y, 2);
            if (dist < minDist) {
                minDist = dist;
                minIndex = i;
            }
        }
        // Example: a key at (120, 90) and a touch at (135, 100) give 225 + 100 = 325, within 650,
        // so that key is selected and no key is added.
        if (minIndex >= 0 && minDist <= MOVE_EXISTING_KEY_THRESHOLD) {
            //既存のキーに密着しているので移動させる
            mTargetKeyIndex = minIndex;
            // The delayed action runs after 1000 ms unless didDrag moves far enough or didTouchUp
            // removes it; mDownedPoint is the reference for that drag distance.
            mHandler.postDelayed(mDeleteAction, DELETE_DURATION_MILLIS);
            mDownedPoint = point;
            return;
        }

        //新規にキーを追加する
        Point nPoint = normalizePoint(point);
        // The new key goes before the first key with a greater x, keeping keys sorted by x.
        // Example: keys at x 0 and 255 and a touch at (100, 80) insert (100, 80) at index 1. If no
        // key has a larger x, such as a touch clipped to x 255, nothing is added.
        for (int i = 0; i < keys.length; i++) {
            Point key = keys[i];
            if (key.x > nPoint.x) {
                // An equal x on the left neighbour stops the insert, so this path never creates
                // two keys with the same x.
                if (i > 0 && keys[i - 1].x == nPoint.x) {
                    //既存の x と同じ場所なので追加しない
                    break;
                }
                component.insertKey(i, nPoint);
                component.activate(true);
                if (mTargetElement == CurveElement.COMMON) {
                    //共通カーブの場合はR,G,Bも同じキーで再計算する
                    CurveElement[] tmpElements = {CurveElement.R, CurveElement.G, CurveElement.B};
                    for (CurveElement element: tmpElements) {
                        mComponents.get(element).setKeys(component.getKeys());
                        mComponents.get(element).activate(false);
                    }
                }
                mTargetKeyIndex = i;
                showCurve();
                break;
            }
        }
    }

    /**
     * Drag中の処理です。画面の押している位置を動かしたときに呼び出します。
     *
     * @param point   タッチした位置
     */
    public void didDrag(Point point) {
        CurveComponent component = getTargetComponent();
        Point[] keys = component.getKeys();

        // After didTouchUp or deleteKey the index is -1, so drags are ignored until the next touch
        // down selects or adds a key.
        if (mTargetKeyIndex < 0 || mTargetKeyIndex >= keys.length) {
            return;
        }

        // The threshold is compared with a squared distance, so moving just over 10 pixels cancels
        // the pending delete; for example, 8 right and 7 down gives 64 + 49 = 113.
        if (Math.pow(point.x - mDownedPoint.x, 2)
                + Math.pow(point.y - mDownedPoint.y, 2) > DELETE_CANCEL_THRESHOLD) {
            mHandler.removeCallbacks(mDeleteAction);
        }
        Point normalized = normalizePoint(point);
        // x must stay strictly between the neighbouring keys, which keeps the list sorted with
        // distinct x values; y can take any value in 0..255.
        if ((mTargetKeyIndex > 0 && normalized.x <= keys[mTargetKeyIndex - 1].x)
                || (mTargetKeyIndex + 1 < keys.length
                && normalized.x >= keys[mTargetKeyIndex + 1].x)) {
            //左右のキーを越えてしまうので更新しない
            return;
        }

        component.setKey(mTargetKeyIndex, normalizePoint(point));
        component.activate(true);

        if (mTargetElement == CurveElement.COMMON) {
            //共通カーブの場合はR,G,Bも同じキーで再計算する
            CurveElement[] tmpElements = {CurveElement.R, CurveElement.G, CurveElement.B};
            for (CurveElement element: tmpElements) {
                mComponents.get(element).setKeys(component.getKeys());
                mComponents.get(element).activate(false);
            }
        }

        showCurve();
    }

    /**
     * Move Upです。
     * 画面のタッチを離したときに呼び出します。
     *
     * @param point タッチした位置
     */
    public void didTouchUp(Point point) {
        mHandler.removeCallbacks(mDeleteAction);
        mTargetKeyIndex = -1;
    }

    /**
     * 指定した色のトーンテーブルを返します。
     *
     * @param element カーブの要素
     * @return 指定した色のトーンテーブル。編集中のカーブがアクティブでない場合は共通カーブが返されます
     */
    public int[] getToneTable(CurveElement element) {
        Point[] series;

        // The choice depends on the edited component, not on element: while R is edited and
        // inactive, every request returns the shared curve's table.
        CurveElement target = mComponents.get(mTargetElement).isActive()
                ? element : CurveElement.COMMON;
        series = mComponents.get(target).calculateSeries();

        // Entry i takes the y of the i-th series point by position; entries past the end of the
        // series stay 0.
        int[] data = new int[MAX_VALUE + 1];
        for (int i = 0; i < data.length; i++) {
            if (i < series.length) {
                data[i] = series[i].y;
            } else {
                data[i] = 0;
            }
        }
        return data;
    }

    /**
     * カーブ画面を表示します。
     */
    private void showCurve() {
        mView.clearCurve();
        int activeCount = 0;
        // With all four curves active, the shared curve is hidden; otherwise it is drawn.
        for (CurveElement element: mComponents.keySet()) {
            if (mComponents.get(element).isActive()) {
                activeCount++;
            }
        }
        boolean showCommon = activeCount < 4;
        for (CurveElement element: mComponents.keySet()) {
            CurveComponent component = mComponents.get(element);
            if (component.isActive()
                    && (element != CurveElement.COMMON || showCommon)
                    && element != mTargetElement) {
                // Curves that are not being edited are drawn without keys; the edited curve is
                // drawn last with its keys, whatever the map's iteration order.
                mView.showCurve(element, new Point[]{}, component.calculateSeries());
            }
        }
        CurveComponent component = mComponents.get(mTargetElement);
        mView.showCurve(mTargetElement, component.getKeys(), component.calculateSeries());
    }

    /**
     * 画面サイズを越える部分をクリップします
     *
     * @param point 位置
     * @return クリップ後の位置
     */
    private Point normalizePoint(Point point) {
        return new Point(normalizeElement(point.x), normalizeElement(point.y));
    }

    /**
     * 0 から MAX_VALUE の範囲にクリップします
     *
     * @param value 値
     * @return クリップ後の値
     */
    private int normalizeElement(int value) {
        int ret = value;
        // Clamps to 0..255; for example, -12 becomes 0 and 300 becomes 255.
        ret = Math.max(0, ret);
        ret = Math.min(MAX_VALUE, ret);
        return ret;
    }

    /**
     * カーブの編集対象を設定します。
     *
     * @param element 編集対象のカーブ
     */
    public void setTargetElement(CurveElement element) {
        mTargetElement = element;
        showCurve();
    }

    /**
     * 指定したキーを削除する処理です。
     * インデックスが範囲外の場合は処理をスキップします。
     *
     * @param idx キーのインデックス
     */
    public void deleteKey(int idx) {
        CurveComponent component = getTargetComponent();
        Point[] keys = component.getKeys();

        if (idx < 0 || idx >= keys.length) {
            return;
        }

        component.removeKey(idx);

        if (mTargetElement == CurveElement.COMMON) {
            //共通カーブの場合はR,G,Bも同じキーで再計算する
            CurveElement[] tmpElements = {CurveElement.R, CurveElement.G, CurveElement.B};
            // Unlike the touch and drag paths, the copied colour curves keep their active flag
            // here.
            for (CurveElement element: tmpElements) {
                mComponents.get(element).setKeys(component.getKeys());
            }
        }

        // Resetting the index stops a drag that is still going from moving whichever key now sits
        // at the deleted position.
        mTargetKeyIndex = -1;
        showCurve();
    }
}
