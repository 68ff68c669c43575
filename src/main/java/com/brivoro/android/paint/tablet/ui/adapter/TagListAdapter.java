/*
 * Lists tags in a RecyclerView as either toggle buttons or plain buttons, chosen once by the
 * constructor's toggleMode flag, and reports taps to an optional listener. The adapter keeps its
 * own copy of the tag list and a selectedIndex shared by selectTag and the toggle holders. In
 * toggle mode that index decides which button is checked on bind, while plain buttons ignore it.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for tag list (RecyclerView)
 *
 */
public final class TagListAdapter extends RecyclerView.Adapter {
    public interface TagSelectListener {
        void onTagSelected(Tag tag);
    }

    /**
     * Position in tags of the selected tag, or -1 for none; being public, outside code can change
     * it without any refresh.
     */
    public int selectedIndex = -1;
    public final ArrayList<Tag> tags = new ArrayList<>();
    @Nullable
    private final TagSelectListener listener;
    private final boolean toggleMode;

    public TagListAdapter(List<Tag> tags, boolean toggleMode, @Nullable TagSelectListener listener) {
        // Copying into the adapter's own list means later changes to the caller's list do not show
        // here.
        this.tags.addAll(tags);
        this.listener = listener;
        this.toggleMode = toggleMode;
    }

    @Override
    public final int getItemCount() {
        return tags.size();
    }

    /**
     * Matches by id rather than identity, stops at the first match and refreshes every row;
     * returns false and leaves the selection as it was when no tag has that id.
     */
    public final boolean selectTag(Tag tag) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId().equals(tag.getId())) {
                selectedIndex = i;
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every holder this adapter creates has the same type, fixed by
        // the flag at construction.
        if (toggleMode) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag_toggle, parent, false);
            return new ToggleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag, parent, false);
            return new ButtonViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns TagViewHolder subclasses.
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.bind(tags.get(position), position);
    }

    abstract class TagViewHolder extends RecyclerView.ViewHolder {
        TagViewHolder(View view) {
            super(view);
        }

        abstract void bind(Tag tag, final int position);
    }

    /**
     * A view holder class used in toggle mode
     */
    final class ToggleViewHolder extends TagViewHolder {
        public ToggleButton toggleButton;

        ToggleViewHolder(View view) {
            super(view);
            toggleButton = view.findViewById(R.id.button);
        }

        @Override
        final void bind(final Tag tag, final int position) {
            toggleButton.setTextOn(tag.getLabel());
            toggleButton.setTextOff(tag.getLabel());
            // Setting the checked state on every bind keeps recycled buttons in step with
            // selectedIndex.
            toggleButton.setChecked(selectedIndex == position);

            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the position captured at bind time: tapping the checked button
                    // clears the selection, tapping another selects it and redraws only the old
                    // row, as the tapped ToggleButton flips its own checked state.
                    if (selectedIndex == position) {
                        selectedIndex = -1;
                    } else {
                        int old = selectedIndex;
                        selectedIndex = position;
                        if (old >= 0) {
                            notifyItemChanged(old);
                        }
                    }
                    if (listener != null) {
                        listener.onTagSelected(tag);
                    }
                }
            });

        }
    }

    /**
     * A view holder class used when not in toggle mode
     */
    final class ButtonViewHolder extends TagViewHolder {
        public AppCompatButton button;

        ButtonViewHolder(View view) {
            super(view);
            button = view.findViewById(R.id.button);
        }

        @Override
        final void bind(final Tag tag, final int position) {
            button.setText(tag.getLabel());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plain buttons report the tag without touching selectedIndex.
                    if (listener != null) {
                        listener.onTagSelected(tag);
                    }
                }
            });
        }
    }
}
