/*
 * Forwards each loaded MaterialItem to OfficialMaterialGroupList.onItemThumbnailLoaded, together
 * with the list, group, cache and material type captured at construction, so an asynchronous load
 * reaches the group it was started for.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import com.brivoro.android.paint.tablet.model.MaterialGroupCache;
import com.brivoro.android.paint.tablet.model.OfficialMaterialGroup;
import com.brivoro.android.paint.tablet.model.OfficialMaterialGroupList;
import com.brivoro.drive.api.json.resources.MaterialItem;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.function.Consumer;

/**
 * 公式素材グループ先頭のアイテムを受け取り、グループのサムネイルに反映する
 */
public final class ItemFirstLoadListener implements Consumer<MaterialItem> {
    private final int kind;
    private final OfficialMaterialGroupList list;
    private final OfficialMaterialGroup group;
    private final MaterialGroupCache cache;
    private final MaterialType type;

    /**
     * Each argument is stored as given, with no null checks, and stays fixed for every later
     * accept call.
     */
    public ItemFirstLoadListener(int kind, OfficialMaterialGroupList list, OfficialMaterialGroup group, MaterialGroupCache cache, MaterialType type) {
        this.kind = kind;
        this.list = list;
        this.group = group;
        this.cache = cache;
        this.type = type;
    }

    @Override
    public void accept(MaterialItem item) {
        OfficialMaterialGroupList.onItemThumbnailLoaded(list, group, cache, type, item);
    }
}
