package com.brivoro.android.paint.tablet.model.curve;

/**
 * カーブの色要素
 */
public enum  CurveElement {
    /**
     * 共通
     */
    COMMON,
    /**
     * 赤
     */
    R,
    /**
     * 緑
     */
    G,
    /**
     * 青
     */
    B
}
