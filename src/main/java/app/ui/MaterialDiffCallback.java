package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.brivoro.android.paint.tablet.model.MaterialItem;

import java.util.List;
import java.util.Objects;

/**
 * Diffs the adapter's current items (the old list) against newList, so it must run before items is
 * replaced.
 */
public final class MaterialDiffCallback extends DiffUtil.Callback {
    public final MaterialAdapter adapter;
    public final List newList;

    public MaterialDiffCallback(MaterialAdapter materialAdapter, List list) {
        this.adapter = materialAdapter;
        this.newList = list;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        // Contents compare with MaterialItem.equals.
        return ((MaterialItem) this.adapter.items.get(i)).equals(this.newList.get(i2));
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        // Items count as the same when their ids are equal. Objects.equals treats two null ids as
        // equal.
        return Objects.equals(((MaterialItem) this.adapter.items.get(i)).getId(), ((MaterialItem) this.newList.get(i2)).getId());
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.adapter.items.size();
    }
}
