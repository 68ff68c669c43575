/*
 * Shows a private copy of a tag list in a RecyclerView, with at most one selected position.
 * selectTag finds a tag by id, stores its index and rebinds every row so the buttons show the new
 * selection. Rows are TagButtonViewHolder instances, and each reads selectedIndex while binding.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

import java.util.ArrayList;
import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter {
	public final ArrayList tags;
	public final boolean toggleMode;
	public int selectedIndex;
	public TagAdapter(List tags) {
		// -1 means no tag is selected, so no toggle starts checked.
		this.selectedIndex = -1;
		// Copies the caller's list, so later changes to that list do not change what is shown.
		this.tags = new ArrayList();
        this.tags.addAll(tags);
        // This is the only assignment, so onCreateViewHolder always inflates the toggle layout
        // with view type 1.
        this.toggleMode = true;
    }
    public final boolean selectTag(Tag tag) {
    	for (int i = 0; i < tags.size(); i++) {
    		// Ids are compared with equals and the first match wins; with no match the old
    		// selection is kept and false is returned.
    		if (((Tag)tags.get(i)).getId().equals(tag.getId())) {
    			selectedIndex = i;
    			notifyDataSetChanged();
    			return true;
    		}
    	}
    	return false;
    }
	@Override
	public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagViewHolder)holder).bind((Tag)tags.get(position), position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	if (toggleMode) {
    		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag_toggle, parent, false);
    		return new TagButtonViewHolder(this, view, 1);
    	}
    	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag, parent, false);
    	return new TagButtonViewHolder(this, view, 0);
    }
}
