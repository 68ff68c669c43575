/*
 * Declares three ad visibility states with no codes or behavior attached.
 */
package com.brivoro.android.paint.tablet.enums;

public enum CanvasAdState {
    HIDE_CONSTANTLY,
    HIDE_TEMPORARILY,
    SHOW
}
