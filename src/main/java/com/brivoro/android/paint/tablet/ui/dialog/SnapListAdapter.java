/*
 * Renders list rows for three kinds of items, with the kind fixed by viewType at construction. 0
 * renders SortInfo pages, 1 renders CodeMessagePair items, and any other value renders DrawerItem
 * entries. Items must match the chosen kind, or the cast in getView throws. A recycled convertView
 * is reused as is, so it must come from the same layout the branch would inflate.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.SortInfo;
import com.squareup.picasso.Picasso;

import app.ui.DrawerItem;
import annotation.CodeMessagePair;

import java.util.List;

public final class SnapListAdapter extends ArrayAdapter
{

	/**
	 * Set once in the constructor, so an adapter never mixes row kinds.
	 */
	public final int viewType;

	public SnapListAdapter(Context context, int resource, List objects, int viewType)
	{
		super(context, resource, objects);
		this.viewType = viewType;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		switch (viewType) {
			case 0: return getPageView(position, convertView, parent);
			case 1: return getSnapView(position, convertView, parent);
			default:
				if (convertView == null) {
					convertView = View.inflate(getContext(), R.layout.list_item_drawer, null);
				}

				DrawerItem item = (DrawerItem) getItem(position);

				ImageView imageView = (ImageView) convertView.findViewById(R.id.image_drawer_icon);
				// iconResId and title are set on every call, so a recycled row shows only the
				// current item.
				imageView.setImageResource(item.iconResId);

				TextView textView = (TextView) convertView.findViewById(R.id.text_drawer_title);
				textView.setText(item.title);
				return convertView;
		}
	}

	private View getPageView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.list_item_get_target, null);
		}

		SortInfo sortInfo = (SortInfo) getItem(position);

		//サムネイル
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image_thumbnail);
		// An empty name loads a transparent color instead, replacing the image a recycled row may
		// still show.
		if (!TextUtils.isEmpty(sortInfo.name)) {
			Picasso.get().load(sortInfo.name).into(imageView);
		}
		else {
			Picasso.get().load(android.R.color.transparent).into(imageView);
		}

		//ページ番号
		TextView textView = (TextView) convertView.findViewById(R.id.text_page_number);
		final String page = getContext().getResources().getString(R.string.page);
		// Positions are zero-based, so position 0 shows the page label followed by " 1".
		textView.setText(page + " " + (position + 1));

		return convertView;
	}

	private View getSnapView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.list_item_snap, null);
		}
		final CodeMessagePair item = (CodeMessagePair) getItem(position);
		final ImageView icon = (ImageView) convertView.findViewById(R.id.imageView_snap_icon);
		// The pair's code is used as a drawable resource id and its message as the title text.
		icon.setImageResource(item.code);
		final TextView title = (TextView) convertView.findViewById(R.id.textView_snap_title);
		title.setText(item.message);

		return convertView;
	}

}
