package com.brivoro.android.paint.tablet.ui.widget;

/**
 * Listener type that {@link FavoriteColorsShortcut#setListener} takes; the shortcut keeps none and
 * calls nothing on it.
 */
public interface FavoriteColorListener {
}
