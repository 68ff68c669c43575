package app.paint.listeners;

/**
 * Listener of the canvas view (CanvasView.setListener) and its tools: selection and wand options,
 * the eyedropper, brush changes, zoom status, undo/redo state, layer refreshes, the premium
 * expiry check and the auto backup.
 */
public interface CanvasEventListener {
    int getSelectOptionId();

    int getWandOptionId();

    void activateSpoitTool();

    void onBrushChanged(int color);

    void showZoomStatus(boolean hide);

    void showZoomPercent();

    void updateZoomStatus(float scale);

    void updateUndoRedoColors();

    void refreshLayerAndSnap();

    void refreshLayerPalette();

    void checkPremiumExpiration();

    void autoBackup();
}
