/*
 * Single-method callback that receives a width and height as ints.
 */
package app.view.callbacks;

public interface SizeCallback {

	void setSize(int width, int height);
}
