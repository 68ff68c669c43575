/*
 * Callbacks for a drag's start, each changed HSV array, and its end.
 */
package com.brivoro.android.paint.tablet.ui.widget;

public interface HsvDragListener {

	void onDragStart();

	void onHsvChanged(float[] hsv);

	void onDragEnd();
}
