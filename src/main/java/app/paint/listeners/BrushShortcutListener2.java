package app.paint.listeners;

import java.util.ArrayList;

/**
 * Listener of the brush shortcut (BrushShortcut.setListener): its colour, opacity and width
 * controls and its item list report here.
 */
public interface BrushShortcutListener2 {
    void updateShortcutColorAndAlpha(int color, int alpha);

    void onOpacityChanged(int progress);

    void hideOpacityStatus();

    void showOpacityStatus();

    void onWidthChanged(int progress);

    void hideWidthStatus();

    void showWidthStatus();

    void onBrushPaletteValueChanged(int hsvType);

    void updateShortcutList(ArrayList itemList);
}
