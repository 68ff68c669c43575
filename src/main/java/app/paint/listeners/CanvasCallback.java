package app.paint.listeners;

/**
 * Canvas-side requests of the palettes: clear the selection, show a message, repaint.
 */
public interface CanvasCallback {
    void onSelectClearRequested();

    void showMessage(String message);

    void refreshCanvas();
}
