/*
 * Supplies rows for a spinner of gradient map patterns, each row showing a name, a thumbnail
 * bitmap and the pattern bitmap. Patterns are appended through addGradPattern and kept in
 * insertion order. That order is also the position and id the spinner sees.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;

import java.util.ArrayList;

public class FilterGradMapPatternSpinnerAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mLayout = null;
    ArrayList<FilterGradMapPatternItem>mGrads;

    public FilterGradMapPatternSpinnerAdapter(Context c){
        mContext = c;
        mLayout = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mGrads = new ArrayList<FilterGradMapPatternItem>();
    }

    /**
     * Wraps the three values in a new item and appends it. Nothing here refreshes the spinner, so
     * notifying the adapter is left to the caller.
     */
    public void addGradPattern(String name,Bitmap map,Bitmap t){
        FilterGradMapPatternItem item = new FilterGradMapPatternItem();
        item.name = name;
        item.pattern = map;
        item.thumbnail = t;
        mGrads.add(item);
    }


    @Override
    public int getCount() {
        return mGrads.size();
    }

    @Override
    public Object getItem(int position) {
        return mGrads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, since items are only appended and never reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each bind starts
        // from the layout's default state.
        convertView = mLayout.inflate(R.layout.gradmap_pattern_item,parent,false);
        FilterGradMapPatternItem item = mGrads.get(position);
        TextView tv = convertView.findViewById(R.id.name);
        tv.setText(item.name);
        {
            ImageView v = convertView.findViewById(R.id.thumbnail);
            v.setImageBitmap(item.thumbnail);
            ImageView i = convertView.findViewById(R.id.thumbnail);
            // Each image view gets a fixed background color, a different one for the thumbnail and
            // for the pattern, which shows behind any transparent parts of the bitmap.
            i.setBackgroundColor(Color.rgb(255,100,50));
        }
        {
            ImageView v = convertView.findViewById(R.id.pattern);
            v.setImageBitmap(item.pattern);
            ImageView i = convertView.findViewById(R.id.pattern);
            i.setBackgroundColor(Color.rgb(100,100,50));
        }


        return convertView;
    }
}
