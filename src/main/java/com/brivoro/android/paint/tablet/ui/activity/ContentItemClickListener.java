/*
 * Handles a click on a timelapse list item. In selection mode it toggles the item's selection and
 * rebinds its view; otherwise it opens TimelapseActivity for the item.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ContentItemClickListener implements View.OnClickListener {

    public final TimelapseListAdapter adapter;
    public final ArtworkPostInfo item;
    public final int position;
    public final TimelapseViewHolder holder;

    public ContentItemClickListener(TimelapseListAdapter adapter, ArtworkPostInfo item, int position, TimelapseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        TimelapseListAdapter adapter = this.adapter;
        // Selection applies when a selection is running or the adapter selects by default.
        if (adapter.selectionActive || adapter.defaultSelection) {
            int position = this.position;
            if (adapter.selectedItems.contains(Integer.valueOf(position))) {
                adapter.deselectItem(position);
            } else {
                adapter.selectItem(position);
            }
            // Rebinding shows the new selection state at once.
            adapter.bindItem(this.holder, this.position);
            return;
        }
        ArtworkPostInfo item = this.item;
        Context context = adapter.activity;
        Intent intent = new Intent(context, TimelapseActivity.class);
        // The title is sent both as "UUID" and as "title"; "dataDir" carries the item's file.
        intent.putExtra("UUID", item.title);
        intent.putExtra("title", item.title);
        intent.putExtra("dataDir", item.file);
        context.startActivity(intent);
    }
}
