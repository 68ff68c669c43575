/*
 * Connects one of the three HSV strips of an HsvShortcut to the other strips and to the shortcut's
 * listener. Every kind reports drag start and end as onPickerShown and onPickerHidden. On a color
 * change, the kind decides which two views receive the new hue, saturation and value. The color is
 * then converted to an int color and passed on when a listener is set.
 */
package app.paint.listeners;

import android.graphics.Color;

import com.brivoro.android.paint.tablet.ui.widget.HsvShortcut;
import com.brivoro.android.paint.tablet.ui.widget.SmartColorPickerListener;

public final class HsvShortcutListener implements HsvListener {

	public final int kind;
	public final HsvShortcut shortcut;

	public HsvShortcutListener(HsvShortcut shortcut, int mode) {
		this.kind = mode;
		this.shortcut = shortcut;
	}

	@Override
	public final void onStart() {
		switch (kind) {
			case 0:
				if (this.shortcut.listener != null) {
					((SmartColorPickerListener) this.shortcut.listener).onPickerShown();
				}
				break;
			case 1:
				if (this.shortcut.listener != null) {
					((SmartColorPickerListener) this.shortcut.listener).onPickerShown();
				}
				break;
			default:
				if (this.shortcut.listener != null) {
					((SmartColorPickerListener) this.shortcut.listener).onPickerShown();
				}
				break;
		}
	}

	@Override
	public final void onEnd() {
		switch (kind) {
			case 0:
				if (this.shortcut.listener != null) {
					((SmartColorPickerListener) this.shortcut.listener).onPickerHidden();
				}
				break;
			case 1:
				if (this.shortcut.listener != null) {
					((SmartColorPickerListener) this.shortcut.listener).onPickerHidden();
				}
				break;
			default:
				if (this.shortcut.listener != null) {
					((SmartColorPickerListener) this.shortcut.listener).onPickerHidden();
				}
				break;
		}
	}

	@Override
	public final void onColorChanged(float[] hsv) {
		switch (kind) {
			case 0:
				// Kind 0 updates the saturation and value views and is the only kind that
				// invalidates them here.
				this.shortcut.saturationView.setHSV(hsv);
				this.shortcut.valueView.setHSV(hsv);
				this.shortcut.saturationView.invalidate();
				this.shortcut.valueView.invalidate();

				// Color.HSVToColor gives an opaque color; for example, hsv {0, 1, 1} becomes
				// 0xFFFF0000.
				if (this.shortcut.listener != null) {
					((SmartColorPickerListener) this.shortcut.listener).onColorChanged(Color.HSVToColor(hsv));
				}
				break;
			case 1:
				// Kind 1 updates the hue and value views; any other kind updates the hue and
				// saturation views.
				this.shortcut.hueView.setHSV(hsv);
				this.shortcut.valueView.setHSV(hsv);
				if (this.shortcut.listener != null) {
					((SmartColorPickerListener) this.shortcut.listener).onColorChanged(Color.HSVToColor(hsv));
				}
				break;
			default:
				this.shortcut.hueView.setHSV(hsv);
				this.shortcut.saturationView.setHSV(hsv);
				if (this.shortcut.listener != null) {
					((SmartColorPickerListener) this.shortcut.listener).onColorChanged(Color.HSVToColor(hsv));
				}
				break;
		}
	}

}
