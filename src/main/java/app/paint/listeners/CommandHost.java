package app.paint.listeners;

/**
 * Listener of the command menu (CommandMenu.setListener): command buttons clicked and toggled,
 * command actions by group and drawable id, and popup items.
 */
public interface CommandHost {
    void handleCommandClick(int id);

    void onCommandToggled(int id, boolean checked);

    void onCommandAction(int group, int id);

    void onPopupItemSelected(int itemId);
}
