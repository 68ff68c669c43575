/*
 * Tells ListAdapter how to diff material group lists: items match by group id, and a matched item
 * is rebound when the two groups are not equal by equals.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import annotation.OfficialMaterialGroup;

import java.util.Objects;

public final class MaterialGroupDiffCallback extends DiffUtil.ItemCallback<OfficialMaterialGroup> {

    @Override
    public final boolean areItemsTheSame(@NonNull OfficialMaterialGroup oldGroup, @NonNull OfficialMaterialGroup newGroup) {
        // Groups are the same item when their ids match
        return Long.valueOf(oldGroup.groupId).equals(newGroup.groupId);
    }

    @Override
    public final boolean areContentsTheSame(@NonNull OfficialMaterialGroup oldGroup,
            @NonNull OfficialMaterialGroup newGroup) {
        // Relies on OfficialMaterialGroup's equals, so two groups with the same id but different
        // content make DiffUtil rebind that row.
        return Objects.equals(oldGroup, newGroup);
    }

}
