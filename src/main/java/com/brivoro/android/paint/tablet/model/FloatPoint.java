package com.brivoro.android.paint.tablet.model;

/**
 * Pointクラスのfloat版
 */
public final class FloatPoint {

    public float x;
    public float y;

    /**
     * コンストラクタ
     *
     * @param x x座標
     * @param y y座標
     */
    public FloatPoint(float x, float y) {
        // The fields are public and mutable, so a shared instance can change under everyone
        // holding it.
        this.x = x;
        this.y = y;
    }
}
