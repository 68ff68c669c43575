/*
 * Serializable value describing one material group by id, display name and thumbnail URL, with
 * equality over all three fields.
 */
package annotation;

import android.content.Context;

import java.io.Serializable;
import java.util.Objects;

public final class OfficialMaterialGroup implements Serializable {
    public String name;

    public String thumbnailUrl;

    public long groupId;

    public OfficialMaterialGroup(long groupId, String name) {
        this.groupId = groupId;
        this.name = name;
    }

    public OfficialMaterialGroup(Context c, MaterialGroupKind kind) {
        // Takes its id from the kind's code and its name from the kind's label function, which
        // reads a string resource through the given Context.
        this(kind.code, (String) kind.labelFunction.apply(c));
    }

    public final boolean isFavorite() {
        return groupId == MaterialGroupKind.FAVORITE.code;
    }

    public final boolean isLocal() {
        return groupId == MaterialGroupKind.LOCAL.code;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires an exact class match plus equal id, name and thumbnail. hashCode hashes the
        // same three fields, so equal groups hash alike, and changing any of these fields changes
        // both results.
        if (obj != null && OfficialMaterialGroup.class == obj.getClass()) {
            OfficialMaterialGroup group = (OfficialMaterialGroup) obj;
            if (this.groupId != group.groupId) {
                return false;
            } else if (!Objects.equals(this.name, group.name)) {
                return false;
            } else return Objects.equals(this.thumbnailUrl, group.thumbnailUrl);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.groupId, this.name, this.thumbnailUrl);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OfficialMaterialGroup{id=");
        sb.append(this.groupId);
        sb.append(", name='");
        sb.append(this.name);
        sb.append("', thumbnailUrl='");
        return sb.append(this.thumbnailUrl).append("'}").toString();
    }

    /**
     * Leaves the id at 0 and both strings null.
     */
    public OfficialMaterialGroup() {
    }
}
