/*
 * Holds the title and description copied from an illustration detail reply.
 */
package com.brivoro.android.paint.tablet.model;

public final class IllustrationDetail {
    public String title;
    public String description;
}
