/*
 * RecyclerView adapter that lists favorite pages for SkillUpWebViewActivity. Each element of items
 * is itself a list, with the URL at index 0 and the title at index 1. Binding shows both and makes
 * the row open the URL through a MultiActionClickListener.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;

import java.util.ArrayList;

public final class SkillUpFavoriteAdapter extends RecyclerView.Adapter
{

	public final SkillUpWebViewActivity activity;
	public final ArrayList items;

	public SkillUpFavoriteAdapter(SkillUpWebViewActivity activity, ArrayList items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getItemCount()
	{
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position)
	{
		SkillUpFavoriteViewHolder holder = (SkillUpFavoriteViewHolder) viewholder;
		ArrayList arraylist = items;
		// Positions past the end are ignored, so a list that shrank before a pending bind does not
		// throw.
		if(arraylist.size() <= position)
		{
			return;
		}
		ArrayList entry = (ArrayList) arraylist.get(position);
		String title = (String) entry.get(1);
		String url = (String) entry.get(0);
		holder.titleView.setText(title);
		holder.urlView.setText(url);
		// Mode 0 is passed along with the URL of this row.
		MultiActionClickListener listener = new MultiActionClickListener(0, this, url);
		holder.rootView.setOnClickListener(listener);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_skillup_favorite, parent, false);
		return new SkillUpFavoriteViewHolder(view);
	}
}
