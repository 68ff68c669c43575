/*
 * Adapter that shows each SortInfo's name in a row of the layout passed in. That layout must
 * contain a text_name view.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.SortInfo;

import java.util.List;

/**
 * Lists pages (SortInfo) by name, one row of the given layout each.
 */
public final class SortInfoAdapter extends ArrayAdapter<SortInfo> {

    private final int resource;

    public SortInfoAdapter(Context context, int resource, List<SortInfo> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text changes, so every row has to come
        // from the same layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView name = view.findViewById(R.id.text_name);
        // getItem reads the list given to the constructor, so position must be below getCount.
        name.setText(getItem(position).name);
        return view;
    }
}
