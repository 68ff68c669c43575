package app.brush.popup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import model.BrushItem;

/**
 * Both checks compare identity, so only the same instance counts as the same, unchanged item.
 */
public final class BrushItemCallback extends DiffUtil.ItemCallback<BrushItem> {
    @Override
    public boolean areItemsTheSame(@NonNull BrushItem oldItem, @NonNull BrushItem newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull BrushItem oldItem, @NonNull BrushItem newItem) {
        return oldItem == newItem;
    }
}
