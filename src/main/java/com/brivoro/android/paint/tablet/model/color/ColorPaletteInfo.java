package com.brivoro.android.paint.tablet.model.color;

import java.util.List;

/**
 * Information which represents a color palette
 */
public class ColorPaletteInfo {

    /**
     * A colors this ColorPaletteInfo has
     */
    private List mColors;
    /**
     * Whether this palette is locked or not
     */
    private boolean isLocked = false;
    /**
     * The title of this palette
     */
    private String mTitle;

    /**
     * Constructor
     */
    public ColorPaletteInfo() {

    }

    /**
     * Gets a list of colors this ColorPaletteInfo has
     *
     * @return The list of colors
     */
    public List getColors() {
        // Returns the stored list itself, not a copy, so changes to it change this palette. The
        // value is null until setColors is called.
        return mColors;
    }

    /**
     * Gets the title of this palette
     *
     * @return The title of this palette
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns whether this palette is locked or not
     *
     * @return true if this palette is locked
     */
    public boolean isLocked() {
        return isLocked;
    }

    /**
     * Set colors which this ColorPaletteInfo object has
     *
     * @param colors The list of colors
     */
    public void setColors(List colors) {
        // Keeps the caller's list by reference, so later changes the caller makes to it show up
        // here.
        this.mColors = colors;
    }

    /**
     * Sets this palette locked or not
     *
     * @param locked true if you want to lock this palette
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    /**
     * Sets title of this palette
     *
     * @param title The title
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

}
