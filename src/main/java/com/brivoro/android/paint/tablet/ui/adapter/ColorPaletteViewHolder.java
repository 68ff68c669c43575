/*
 * Field holder for one palette row's colour grid, title, selection mark and lock panel.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ColorPaletteAdapter の行のビュー
 */
final class ColorPaletteViewHolder {
    GridView gridViewColors;
    TextView title;
    View selectedView;
    LinearLayout lockView;
}
