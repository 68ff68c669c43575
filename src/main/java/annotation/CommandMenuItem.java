package annotation;

/**
 * One entry of a command menu popup grid: the command group (2 edit, 3 select, 4 display), its
 * title string resource and its icon drawable, which also identifies the command.
 */
public final class CommandMenuItem {
    public final int commandType;
    public final int title;
    public final int iconResId;

    public CommandMenuItem(int commandType, int title, int iconResId) {
        this.commandType = commandType;
        this.title = title;
        this.iconResId = iconResId;
    }
}
