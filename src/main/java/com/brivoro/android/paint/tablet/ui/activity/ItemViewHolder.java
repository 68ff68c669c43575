/*
 * Plain holder for the image, title, subtitle and root view of one list item; fields start null
 * until the creator fills them.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {

    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public View itemView;

    public ItemViewHolder() {
    }
}
