/*
 * Relays gestures from a brush shortcut control to the paint fragment callbacks, with kind 0
 * driving brush width and any other kind driving opacity. A gesture hides the matching status
 * display in onBegin, forwards each new value in onUpdate and shows the status again in onFinish.
 * Every call does nothing while the shortcut has no listener, and the listener is cast to
 * PaintFragmentCallbacks.
 */
package app.paint.listeners;

import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.android.paint.tablet.ui.widget.BrushShortcut;

public final class BrushShortcutListener implements ToolGestureCallback {

	public final int kind;
	public final BrushShortcut shortcut;

	public BrushShortcutListener(BrushShortcut shortcut, int mode) {
		this.kind = mode;
		this.shortcut = shortcut;
	}

	@Override
	public final void onBegin() {
		switch (kind) {
			case 0:
				if (this.shortcut.listener != null) {
					((PaintFragmentCallbacks) this.shortcut.listener).hideWidthStatus();
				}
				break;
			default:
				if (this.shortcut.listener != null) {
					((PaintFragmentCallbacks) this.shortcut.listener).hideOpacityStatus();
				}
				break;
		}
	}

	@Override
	public final void onFinish() {
		switch (kind) {
			case 0:
				if (this.shortcut.listener != null) {
					((PaintFragmentCallbacks) this.shortcut.listener).showWidthStatus();
				}
				break;
			default:
				if (this.shortcut.listener != null) {
					((PaintFragmentCallbacks) this.shortcut.listener).showOpacityStatus();
				}
				break;
		}
	}

	@Override
	public final void onUpdate(int value) {
		switch (kind) {
			case 0:
				if (this.shortcut.listener != null) {
					((PaintFragmentCallbacks) this.shortcut.listener).onWidthChanged(value);
				}
				break;
			default:
				if (this.shortcut.listener != null) {
					((PaintFragmentCallbacks) this.shortcut.listener).onOpacityChanged(value);
				}
				break;
		}
	}

}
