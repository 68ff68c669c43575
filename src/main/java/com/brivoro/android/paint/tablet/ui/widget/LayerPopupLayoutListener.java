/*
 * Positions the layer palette popup above its more-menu button once the popup view has been
 * measured, then unregisters itself so the placement runs once per registration.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.view.ViewTreeObserver;

/**
 * レイヤーパレット ポップアップウィンドウ配置用リスナ
 */
public final class LayerPopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LayerPalette palette;

    /**
     * コンストラクタ
     */
    public LayerPopupLayoutListener(final LayerPalette palette) {
        this.palette = palette;
    }

    @Override
    public final void onGlobalLayout() {
        LayerPalette palette = this.palette;
        // A width of 0 means the popup is not laid out yet; returning early keeps the listener
        // registered so it tries again on the next layout pass.
        if (palette.popupView.getWidth() == 0) return;
        final float scale = palette.getResources().getDisplayMetrics().density;
        int[] location = new int[2];
        palette.mButtonMenuMore.getLocationInWindow(location);
        // Example: button at x=500, popup 300 px wide, density 2 gives 500-300+96=296, so the
        // popup's right edge sits 48dp right of the button's left edge.
        int offsetX = (int) (location[0] - palette.popupView.getWidth() + 48.0 * scale);
        // Subtracting the popup height puts the popup's bottom at the button's top.
        int offsetY = location[1] - palette.popupView.getHeight();
        palette.popupWindow.update(offsetX, offsetY, palette.popupWindow.getWidth(), palette.popupWindow.getHeight());
        palette.popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
