/*
 * Receives the start, the end and each new color of an HSV color drag.
 */
package app.paint.listeners;

public interface HsvListener {

	void onStart();

	void onEnd();

	void onColorChanged(float[] hsv);
}
