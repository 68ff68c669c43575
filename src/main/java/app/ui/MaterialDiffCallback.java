/*
 * Tells DiffUtil how the adapter's current items (the old list) relate to a new list. Rows match
 * when their MaterialItem ids are equal, and matched rows count as unchanged when equals holds.
 * Old positions and the old size are read live from adapter.items, so that list must not be
 * replaced until the diff has been computed.
 */
package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.brivoro.android.paint.tablet.model.MaterialItem;

import java.util.List;
import java.util.Objects;

public final class MaterialDiffCallback extends DiffUtil.Callback {
    public final MaterialAdapter adapter;
    public final List newList;

    public MaterialDiffCallback(MaterialAdapter materialAdapter, List list) {
        this.adapter = materialAdapter;
        this.newList = list;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return ((MaterialItem) this.adapter.items.get(oldItemPosition)).equals(this.newList.get(newItemPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals lets two null ids count as the same item instead of throwing.
        return Objects.equals(((MaterialItem) this.adapter.items.get(oldItemPosition)).getId(), ((MaterialItem) this.newList.get(newItemPosition)).getId());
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
