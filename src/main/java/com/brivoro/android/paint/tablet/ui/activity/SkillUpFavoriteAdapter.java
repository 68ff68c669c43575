package com.brivoro.android.paint.tablet.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;

import java.util.ArrayList;

/**
 * Each item is an ArrayList holding the URL at index 0 and the title at index 1.
 */
public final class SkillUpFavoriteAdapter extends RecyclerView.Adapter
{

	public final SkillUpWebViewActivity activity;
	public final ArrayList items;

	public SkillUpFavoriteAdapter(SkillUpWebViewActivity skillupwebviewactivity, ArrayList arraylist)
	{
		activity = skillupwebviewactivity;
		items = arraylist;
	}

	@Override
	public final int getItemCount()
	{
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
	{
		SkillUpFavoriteViewHolder holder = (SkillUpFavoriteViewHolder) viewholder;
		ArrayList arraylist = items;
		// Positions past the end of the list are ignored, and the holder is left unchanged.
		if(arraylist.size() <= i)
		{
			return;
		}
		ArrayList entry = (ArrayList) arraylist.get(i);
		String s = (String) entry.get(1);
		String s1 = (String) entry.get(0);
		holder.titleView.setText(s);
		holder.urlView.setText(s1);
		// A row tap passes the URL to action 0 of MultiActionClickListener.
		MultiActionClickListener listener = new MultiActionClickListener(0, this, s1);
		holder.rootView.setOnClickListener(listener);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
	{
		View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.list_item_skillup_favorite, viewgroup, false);
		return new SkillUpFavoriteViewHolder(view);
	}
}
