/*
 * Sv-side callbacks: sv change with a user flag, commit, start.
 */
package app.color;

public interface SvPickerListener {

	void commitColor();

	void onStart();

	void onSvChanged(boolean fromUser);
}
