/*
 * Long-pressing an item toggles whether its position is in the adapter's selectedItems, then
 * rebinds that view holder so it shows the new state.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

public final class ContentItemLongClickListener implements View.OnLongClickListener {

    public final TimelapseListAdapter adapter;
    /**
     * Captured when the listener is created, so it names the position the holder was bound at.
     */
    public final int position;
    public final TimelapseViewHolder holder;

    public ContentItemLongClickListener(TimelapseListAdapter adapter, int position, TimelapseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = this.position;
        TimelapseListAdapter adapter = this.adapter;
        if (adapter.selectedItems.contains(Integer.valueOf(position))) {
            adapter.deselectItem(position);
        } else {
            adapter.selectItem(position);
        }
        adapter.bindItem(this.holder, this.position);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
