/*
 * Feeds announcement rows to a list. setAnnounceList supplies the backing list, getCount and
 * getItem read it directly, and getView inflates list_item_announce for each row and fills in the
 * date, the title and the new marker from the Announce at that position.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.announce.Announce;

import java.util.ArrayList;

public class AnnounceAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mLayout = null;

    /**
     * This stays null until setAnnounceList runs, so the list must be set before the adapter is
     * attached, or getCount fails.
     */
    ArrayList<Announce> mAnnounces;

    public AnnounceAdapter(Context context) {
        mContext = context;
        mLayout = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mAnnounces.size();
    }

    @Override
    public Object getItem(int position) {
        return mAnnounces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is dropped, so the new marker
        // starts in its layout state each time and only ever needs hiding, never restoring.
        convertView = mLayout.inflate(R.layout.list_item_announce, parent, false);

        TextView textDate = convertView.findViewById(R.id.announce_date);
        textDate.setText(mAnnounces.get(position).getDate());

        TextView textTitle = convertView.findViewById(R.id.announce_title);
        textTitle.setText(mAnnounces.get(position).getTitle());

        // For old announcements the marker's text is made transparent rather than hidden, so the
        // marker keeps its space and rows stay aligned.
        if (!mAnnounces.get(position).isNew()) {
            TextView textIsNew = convertView.findViewById(R.id.announce_is_new);
            textIsNew.setTextColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    public void setAnnounceList(ArrayList<Announce> list) {
        mAnnounces = list;
    }
}
