/*
 * Holds one row of the favorites list, finding its title and URL text views once in the
 * constructor so that each bind only sets text; it also keeps the row view and the adapter that
 * created it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;

/**
 * お気に入り画面のリストに表示する1つのアイテムを保持するViewHolder
 */
public class FavoriteViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final TextView url;
    View item;
    final SkillUpFavoriteAdapter adapter;

    public FavoriteViewHolder(SkillUpFavoriteAdapter adapter, View item) {
        super(item);
        this.adapter = adapter;
        this.title = item.findViewById(R.id.skillup_favorite_title);
        this.url = item.findViewById(R.id.skillup_favorite_url);
        this.item = item;
    }

    public View getView() {
        return item;
    }

    /**
     * Both views are overwritten on every call, so a recycled row keeps no text from its previous
     * item.
     */
    public void setText(String title, String url) {
        this.title.setText(title);
        this.url.setText(url);
    }
}
