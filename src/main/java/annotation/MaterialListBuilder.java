/*
 * Builds the list of material groups shown for one MaterialType. collectItems creates the built-in
 * history, favorite and local groups, each with the thumbnail of its first stored material.
 * filterItems places those built-in groups in front of the groups already held in items.
 */
package annotation;

import android.content.Context;

import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class MaterialListBuilder {
    public ArrayList items = new ArrayList<>();
    public Locale locale;
    public Date updatedAt;

    public final MaterialType type;

    public MaterialListBuilder(MaterialType type) {
        this.type = type;
    }

    public final void collectItems(Context context, ArrayList out) {
        MaterialType materialType = this.type;
        // Brushes get a single group with id 0 and no name in place of the built-in groups.
        if (materialType == MaterialType.BRUSH) {
            out.add(new OfficialMaterialGroup(0L, null));
            return;
        }

        for (MaterialGroupKind kind : MaterialGroupKind.values()) {
            OfficialMaterialGroup group = new OfficialMaterialGroup(context, kind);

            Objects.toString(materialType);
            Objects.toString(kind);
            List<MaterialItem> list = MaterialUtils.getStoredMaterials(context, materialType, kind);

            String thumbnailUri = null;
            if (!list.isEmpty()) {
                thumbnailUri = MaterialUtils.getThumbnailUrl(context, list.get(0));

                Objects.toString(materialType);
                kind.toString();
            }

            // The local group is left out when it has no thumbnail, which includes having no
            // stored materials; the history and favorite groups are always added for non-brush
            // types.
            if (group.isLocal() && thumbnailUri == null) {
                // グループが不要なものは無視
            } else {
                group.thumbnailUrl = thumbnailUri;
                out.add(group);
            }
        }
    }

    public final void filterItems(Context context) {
        MaterialType materialType = this.type;
        if (materialType == MaterialType.BRUSH) {
            return;
        }

        ArrayList list = new ArrayList();
        this.collectItems(context, list);
        for (Object groupObj : this.items) {
            OfficialMaterialGroup group = (OfficialMaterialGroup) groupObj;
            // Built-in groups already present in items are dropped, so calling filterItems again
            // does not duplicate them.
            if (group.isFavorite() || group.groupId == MaterialGroupKind.HISTORY.code || group.isLocal()) {
                continue;
            }
            list.add(group);
        }

        this.items = list;
    }
}
