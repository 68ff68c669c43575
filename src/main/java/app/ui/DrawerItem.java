/*
 * Holds one drawer row's icon resource id and title; NavigationDrawerLongClickListener compares
 * iconResId with the settings icon to find the settings row.
 */
package app.ui;

/**
 * Item in navigation drawer list.
 */
public final class DrawerItem {
    public final int iconResId;
    public final String title;

    public DrawerItem(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }
}
