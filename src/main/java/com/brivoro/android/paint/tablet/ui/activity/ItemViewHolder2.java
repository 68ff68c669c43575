/*
 * Plain holder with public fields for one text view, one image view and one view.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 {
    public TextView textView;
    public ImageView imageView;
    public View view;
}
