package com.brivoro.android.paint.tablet.model;

/**
 * One making-of video in the video list: its thumbnail drawable, its title and the address of
 * the video page.
 */
public final class MovieItem {
    public final int thumbnail;
    public final String title;
    public final String url;

    public MovieItem(int thumbnail, String title, String url) {
        this.thumbnail = thumbnail;
        this.title = title;
        this.url = url;
    }
}
