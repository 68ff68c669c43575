/*
 * Popup dismiss listener that takes no action when the menu closes and only keeps the mode it was
 * given.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.PopupMenu;

/**
 * ポップアップメニューが閉じられた時のリスナ
 */
public final class PopupDismissListener implements PopupMenu.OnDismissListener {
	public final int mode;

	public PopupDismissListener(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onDismiss(PopupMenu popupMenu) {
		// 閉じられた時は何もしない
	}

}
