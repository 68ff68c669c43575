package com.brivoro.android.paint.tablet.model;

/**
 * One cell of a command grid (GridItemAdapter): its title and icon.
 */
public final class CommandItem {
    public final String title;
    public final int iconResId;

    public CommandItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }
}
