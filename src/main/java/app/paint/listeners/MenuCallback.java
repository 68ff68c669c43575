package app.paint.listeners;

/**
 * Menu items of the floating menu and the palettes: a menu item, a command, the layer clear and
 * layer menu items, and the breaking panel's reset.
 */
public interface MenuCallback {
    void onMenuItemClick(int item);

    void onCommandMenuItem(int itemId);

    void onClearLayerClicked();

    void onLayerMenuItem(int id);

    void onBreakingPanelReset();
}
