/*
 * Diff rules for groups. Two entries count as the same item when their groupId values match. They
 * count as unchanged only when Objects.equals on the whole group is true, which falls back to
 * identity unless OfficialMaterialGroup overrides equals.
 */
package app.brush.popup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import annotation.OfficialMaterialGroup;

public final class GroupItemCallback extends DiffUtil.ItemCallback<OfficialMaterialGroup> {
    @Override
    public boolean areItemsTheSame(@NonNull OfficialMaterialGroup oldItem, @NonNull OfficialMaterialGroup newItem) {
        return Long.valueOf(oldItem.groupId).equals(newItem.groupId);
    }

    @Override
    public boolean areContentsTheSame(@NonNull OfficialMaterialGroup oldItem, @NonNull OfficialMaterialGroup newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
