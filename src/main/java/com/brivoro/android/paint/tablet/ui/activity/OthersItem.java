package com.brivoro.android.paint.tablet.ui.activity;

/**
 * One row of the "Others" menu: icon, title and description resources.
 */
public final class OthersItem {

    public final int icon;
    public final int title;
    public final int description;

    public OthersItem(int icon, int title, int description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }
}
