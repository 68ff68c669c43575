/*
 * Hue-side callbacks: hue change with a user flag, commit, start.
 */
package app.color;

public interface HuePickerListener {

	void commitColor();

	void onHueChanged(float hue, boolean fromUser);

	void onStart();

}
