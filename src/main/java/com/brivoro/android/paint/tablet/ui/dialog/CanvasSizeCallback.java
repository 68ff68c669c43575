package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * The interface Canvas size callback.
 */
public interface CanvasSizeCallback {
}
