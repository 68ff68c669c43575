/*
 * Diff rules for the CreateBrushType list. Enum constants are singletons, so identity decides both
 * sameness and contents: a constant matches only itself and is never reported as changed.
 */
package app.brush.popup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.brivoro.android.paint.tablet.enums.CreateBrushType;

public final class BrushItemCallback extends DiffUtil.ItemCallback<CreateBrushType> {
    @Override
    public boolean areItemsTheSame(@NonNull CreateBrushType oldItem, @NonNull CreateBrushType newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull CreateBrushType oldItem, @NonNull CreateBrushType newItem) {
        return oldItem == newItem;
    }
}
