/*
 * Turns a loaded list of official material groups into OfficialMaterialGroup entries and writes
 * them into the MaterialListBuilder that MaterialCache.instance keeps for this type. It then runs
 * filterItems and notifies the cache's listeners for the type. On success and on failure,
 * filterItems runs and the listeners are notified.
 */
package app.cache;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.drive.api.json.official_material_groups.list.response.OfficialMaterialGroupsListResponse;
import com.brivoro.drive.api.json.resources.OfficialMaterialGroupWithThumbnail;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import annotation.MaterialCache;
import annotation.MaterialListBuilder;
import annotation.OfficialMaterialGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Receives the official material groups of one type for MaterialCache: stores them with the time
 * and locale of the load, adds the built-in groups and tells the listeners. On failure the groups
 * already cached are delivered as they are.
 */
public final class MaterialResponseCallback implements ResponseListener {
    public final MaterialCache cache;
    public final MaterialType type;
    public final Context context;

    public MaterialResponseCallback(MaterialCache cache, MaterialType type, Context context) {
        this.cache = cache;
        this.type = type;
        this.context = context;
    }

    @Override
    public void onSuccess(Object response) {
        // The builder is looked up by type on each call, so MaterialCache.instance must already
        // hold an entry for this type.
        MaterialListBuilder builder = (MaterialListBuilder) MaterialCache.instance.cachesByType.get(type);
        ArrayList groups = new ArrayList();
        OfficialMaterialGroupsListResponse listResponse = (OfficialMaterialGroupsListResponse) response;
        // A missing body or item list leaves groups empty, and the builder's previous items are
        // replaced by that empty list.
        if (listResponse.getBody() != null && listResponse.getBody().getItems() != null) {
            for (OfficialMaterialGroupWithThumbnail item : listResponse.getBody().getItems()) {
                OfficialMaterialGroup group = new OfficialMaterialGroup(item.getId(), item.getName());
                // thumbnailUrl is set only when both the thumbnail and its URL are present;
                // otherwise the field keeps its default.
                if (item.getThumbnail() != null && item.getThumbnail().getUrl() != null) {
                    group.thumbnailUrl = item.getThumbnail().getUrl().toString();
                }
                groups.add(group);
            }
        }
        builder.items = groups;
        builder.updatedAt = new Date();
        builder.locale = Locale.getDefault();
        // filterItems runs after the new list is stored, so it works on the fresh items.
        builder.filterItems(context);
        cache.notifyListeners(type);
    }

    @Override
    public void onFailure(String errorMessage) {
        // Items, updatedAt and locale are left as they were, so the earlier load is filtered and
        // reported again.
        MaterialListBuilder builder = (MaterialListBuilder) MaterialCache.instance.cachesByType.get(type);
        builder.filterItems(context);
        cache.notifyListeners(type);
    }
}
