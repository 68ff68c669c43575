/*
 * Array adapter for drawer rows. It inflates the given layout only when no recycled row is passed
 * in, and then sets each row's icon and title from that position's DrawerItem.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;

import java.util.List;

import app.ui.DrawerItem;

/**
 * Rows of the navigation drawer: an icon and a title for each {@link DrawerItem}.
 */
public final class DrawerAdapter extends ArrayAdapter<DrawerItem> {

    public final int layoutResId;
    public final int mode;

    public DrawerAdapter(Context context, int layoutResId, List<DrawerItem> items, int mode) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the list is reused. The layout must contain image_drawer_icon and
        // text_drawer_title, otherwise the lookups below return null and the calls on them throw.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }
        // The item is read again on every call, so a recycled row always takes the current item's
        // icon and title.
        DrawerItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.image_drawer_icon)).setImageResource(item.iconResId);
        ((TextView) view.findViewById(R.id.text_drawer_title)).setText(item.title);
        return view;
    }
}
