package app.paint.listeners;

/**
 * Listener of the layer palette (LayerPalette): its notices, canvas refreshes after layer changes,
 * and the add-layer and filter popup menus. PaintPopupActions is the paint screen's one.
 */
public interface PopupMenuListener {
    void showLayerNotice(int resId);

    void refreshCanvas();

    void showClipBlendNotice();

    void onAddLayerSelected(int itemId);

    void onFilterSelected(int itemId);
}
