package app.paint.listeners;

import java.io.Serializable;

/**
 * Listener of the breaking panel (BreakingPanel.setListener): filters applied, previewed and
 * closed, layer panel buttons, comment messages and layout, and canvas refreshes.
 */
public interface PanelFragment {
    void resetCanvasAndMenu();

    void listenBreakingPanelLayout();

    void showMessage(String message);

    void refreshCanvasAndLayers();

    void onLayerButtonClick(int id);

    void refreshMaterialPalette();

    void refreshCanvas();

    void runTaskForType(Serializable argument, int contentType);
}
