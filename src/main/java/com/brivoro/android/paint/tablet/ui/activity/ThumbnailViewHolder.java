/*
 * Holds the image and text views of one thumbnail row; both stay null until assigned.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class ThumbnailViewHolder
{

    public ImageView imageView;
    public TextView textView;

    public ThumbnailViewHolder()
    {
    }
}
