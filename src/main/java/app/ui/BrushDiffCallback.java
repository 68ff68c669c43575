/*
 * Lets a RecyclerView list of brushes work out minimal updates: two brushes are the same entry
 * when their mId values match, and unchanged when the brushes are equal.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.brivoro.android.paint.tablet.model.Brush;

import java.util.Objects;

public final class BrushDiffCallback extends DiffUtil.ItemCallback<Brush> {
    @Override
    public final boolean areItemsTheSame(@NonNull Brush oldItem,
                                   @NonNull Brush newItem) {
        // Objects.equals treats two null ids as matching, so brushes without an id count as one
        // entry.
        return Objects.equals(oldItem.mId, newItem.mId);
    }

    @Override
    public final boolean areContentsTheSame(@NonNull Brush oldItem,
                                      @NonNull Brush newItem) {
        // Compares with Brush.equals, so which field changes cause a rebind depends on how Brush
        // defines equality.
        return Objects.equals(oldItem, newItem);
    }
}
