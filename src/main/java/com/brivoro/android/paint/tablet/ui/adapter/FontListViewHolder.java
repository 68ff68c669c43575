/*
 * Field holder for one font dropdown row: its name label, premium lock icon and preview image.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * FontListAdapter のドロップダウン行のビュー
 */
final class FontListViewHolder {
    TextView label;
    ImageView premiumLock;
    ImageView preview;
}
