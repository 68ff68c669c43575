/*
 * Forwards hue and sv events from a RectColorPickerView to the ColorCallback held in its field d,
 * in the same way as the circle picker's listener. Both interfaces declare commitColor and
 * onStart, so each single method here satisfies both. A hue event first calls setHue on the
 * picker's field a. Then, like an sv event, it reports getColor via onColorChanged with fromUser
 * passed through; commitColor reports it via onColorSelected whether mode is 0 or any other value.
 */
package app.color;

import com.github.alsario.smoothcolorpicker.RectColorPickerView;

public final class RectColorListener
		implements HuePickerListener
		, SvPickerListener {
	public final int mode;
	public final RectColorPickerView picker;

	public RectColorListener(RectColorPickerView picker, int mode) {

		this.mode = mode;
		this.picker = picker;
	}

	private void reset() {
	}

	@Override
	public final void onStart() {
		final int mode = this.mode;
	}

	@Override
	public void onHueChanged(float hue, boolean fromUser) {
		final RectColorPickerView picker = this.picker;
		picker.a.setHue(hue);

		ColorCallback listener = picker.d;
		// A null callback means no report, though the hue has still been set.
		if (listener != null) {
			int color = picker.getColor();
			picker.getHsv();
			listener.onColorChanged(color, fromUser);
		}
	}

	@Override
	public void onSvChanged(boolean fromUser) {
		final RectColorPickerView picker = this.picker;
		ColorCallback listener = picker.d;
		if (listener != null) {
			int color = picker.getColor();
			picker.getHsv();
			listener.onColorChanged(color, fromUser);
		}
	}

	@Override
	public final void commitColor() {
		switch (mode) {
			case 0: {
				final RectColorPickerView picker = this.picker;
				ColorCallback listener = picker.d;
				if (listener != null) {
					int color = picker.getColor();
					picker.getHsv();
					listener.onColorSelected(color);
				}
				break;
			}
			default: {
				final RectColorPickerView picker = this.picker;
				ColorCallback listener = picker.d;
				if (listener != null) {
					int color = picker.getColor();
					picker.getHsv();
					listener.onColorSelected(color);
				}
				break;
			}
		}
	}

	private void release() {
	}

}
