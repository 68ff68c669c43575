/*
 * Shows tags in a RecyclerView and tracks one selection as an index into the adapter's own copy of
 * the tags. Every row uses either the toggle layout or the plain layout, depending on the isToggle
 * flag fixed at construction. Additions and selection changes redraw all rows through
 * notifyDataSetChanged.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagCollectionAdapter extends RecyclerView.Adapter<TagBaseViewHolder> {

    private final ArrayList<Tag> mTags = new ArrayList<>();
    private final boolean mIsToggle;

    final Listener mListener;

    /**
     * -1 means nothing is selected. getSelectedTag treats any out-of-range index the same way.
     */
    int selectedTagIndex = -1;

    public TagCollectionAdapter(List<Tag> initTags, boolean isToggle, Listener listener) {
        // Copies the initial tags, so later changes to the caller's list do not reach the adapter.
        mTags.addAll(initTags);
        this.mListener = listener;
        this.mIsToggle = isToggle;
    }

    public void addTag(Tag tag) {
        mTags.add(tag);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }

    public Tag getSelectedTag() {
        if (selectedTagIndex < 0 || selectedTagIndex >= mTags.size()) {
            return null;
        }

        return mTags.get(selectedTagIndex);
    }

    public boolean setSelectedTag(Tag tag) {
        for (int i = 0 ; i < mTags.size() ; i++) {
            // Matches by id using equals, selects the first match and returns true. With no match
            // the selection stays as it was and false is returned.
            if (mTags.get(i).getId().equals(tag.getId())) {
                selectedTagIndex = i;
                notifyDataSetChanged();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull TagBaseViewHolder vh, int i) {
        vh.bind(mTags.get(i), i);
    }

    @NonNull
    @Override
    public TagBaseViewHolder onCreateViewHolder(final ViewGroup vg, int i) {
        // The view type argument is not used; mIsToggle alone picks the layout and the holder
        // class.
        if (mIsToggle) {
            View view = LayoutInflater.from(vg.getContext()).inflate(R.layout.list_item_tag_toggle, vg, false);
            return new ToggleTagViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(vg.getContext()).inflate(R.layout.list_item_tag, vg, false);
            return new TagViewHolder(this, view);
        }

    }

    /**
     * タグがクリックされた際のイベント処理を行うlistener
     */
    public interface Listener {

        /**
         * タグがクリックされた
         *
         * @param tag クリックされたタグ
         */
        void onTagClicked(Tag tag);
    }

    public void setSelectedTag(int position) {
        // Stores the position without a range check. An invalid value makes getSelectedTag return
        // null.
        selectedTagIndex = position;
        notifyDataSetChanged();
    }
}
