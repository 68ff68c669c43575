package app.color;

/**
 * fromUser is passed through unchanged from the hue or SV event.
 */
public interface ColorCallback {

	/**
	 * 色を変更したときに呼ばれる
	 * @param color 新しい色
	 */
	void onColorChanged(int color, boolean fromUser);

	/**
	 * @param color 選択された色
	 */
	void onColorSelected(int color);

}
