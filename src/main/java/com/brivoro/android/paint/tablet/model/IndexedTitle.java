/*
 * Pairs an integer index with a title string in one mutable holder.
 */
package com.brivoro.android.paint.tablet.model;

public final class IndexedTitle {

    public int index;
    public String title;

    public IndexedTitle(int index, String title) {
        this.index = index;
        this.title = title;
    }

}
