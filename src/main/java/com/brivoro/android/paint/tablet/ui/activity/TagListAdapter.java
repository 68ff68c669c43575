/*
 * Feeds ContentTag items into a RecyclerView of buttons labelled with each tag's text; enabled
 * buttons report taps through ItemClickHandler with the bound position.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemClickHandler;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.publish.ContentTag;

import java.util.HashSet;
import java.util.List;

/**
 * Shows tags as buttons; a tag whose lock flag is in lockedTagIds is disabled.
 */
public final class TagListAdapter extends RecyclerView.Adapter {
    public List tags;
    /**
     * Checked against each tag's getTagLockFlag value, not against the tag text.
     */
    public HashSet lockedTagIds;
    public ArtworkPostCallback listener;

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        ButtonViewHolder buttonViewHolder = (ButtonViewHolder) viewHolder;
        buttonViewHolder.button.setText(((ContentTag) this.tags.get(adapterPosition)).getTag());

        String tagLockFlag = ((ContentTag) this.tags.get(adapterPosition)).getTagLockFlag();
        // A locked tag returns before any click listener is set; being disabled, its button
        // ignores taps.
        if (this.lockedTagIds.contains(tagLockFlag)) {
            buttonViewHolder.button.setEnabled(false);
            return;
        }

        buttonViewHolder.button.setEnabled(true);
        // The position is captured at bind time and passed with 4 to ItemClickHandler.
        buttonViewHolder.button.setOnClickListener(new ItemClickHandler(this, adapterPosition, 4));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_edit_tag, viewGroup, false);
        // The button field is filled here after construction, and onBindViewHolder relies on it.
        ButtonViewHolder buttonViewHolder = new ButtonViewHolder(itemView);
        buttonViewHolder.button = (AppCompatButton) itemView.findViewById(R.id.button);
        return buttonViewHolder;
    }
}
