/*
 * Holds one favorite row of a RecyclerView, with its title and URL text views found once at
 * construction so that binding does not search the layout again; findViewById gives null if the
 * row layout lacks an id.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;

public final class SkillUpFavoriteViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleView;
    public final TextView urlView;

    public SkillUpFavoriteViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.skillup_favorite_title);
        this.urlView = (TextView) view.findViewById(R.id.skillup_favorite_url);
        this.rootView = view;
    }
}
