package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.ImageView;

/**
 * The type Image view holder.
 */
public final class ImageViewHolder {
    /**
     * The Image view.
     */
    public ImageView imageView;
}
