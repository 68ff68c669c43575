/*
 * Chooses which tone curve is edited: the shared COMMON curve or one of the R, G or B curves.
 */
package com.brivoro.android.paint.tablet.model.curve;

/**
 * 個別カーブチャンネル.
 *
 */
public enum Channel {
    /**
     * 共通
     */
    COMMON,
    R,
    G,
    B
}
