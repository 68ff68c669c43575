/*
 * Shows command items in a grid, filling each cell's text with the item's title and its image with
 * the item's icon resource, reusing a recycled cell when the list hands one back.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.CommandItem;

import java.util.List;

public final class GridItemAdapter extends ArrayAdapter<CommandItem> {

    /**
     * Built once from the constructor's context and reused for every cell inflation.
     */
    private LayoutInflater inflater;

    /**
     * @param context the current context
     */
    public GridItemAdapter(Context context, List<CommandItem> items) {
        super(context, R.layout.list_item_grid_item, items);
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflating against the parent without attaching lets the parent's layout params
            // apply, while the list attaches the returned view itself.
            view = inflater.inflate(R.layout.list_item_grid_item, parent, false);
        }

        CommandItem item = getItem(position);

        TextView text = view.findViewById(R.id.text_grid_text);
        text.setText(item.title);

        ImageView icon = view.findViewById(R.id.image_grid_icon);
        icon.setImageResource(item.iconResId);

        return view;
    }

}
