/*
 * Receives the first material of an official material group. It dispatches on kind to
 * OfficialMaterialGroupList's tone or tile thumbnail handler, passing the list, group and type it
 * was built with.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.drive.api.json.resources.Tile;
import com.brivoro.drive.api.json.resources.Tone;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.function.Consumer;

/**
 * 公式素材グループ先頭の素材を受け取り、グループのサムネイルに反映する。
 * kind 0 はトーン、それ以外はタイル。
 */
public final class ItemDownloadCallback implements Consumer {
    private final OfficialMaterialGroupList list;
    private final int kind;
    private final OfficialMaterialGroup group;
    private final MaterialType type;

    public ItemDownloadCallback(OfficialMaterialGroupList list, int kind, OfficialMaterialGroup group, MaterialType type) {
        this.list = list;
        this.kind = kind;
        this.group = group;
        this.type = type;
    }

    @Override
    public void accept(Object material) {
        // Kind 0 casts to Tone and any other value casts to Tile, so a material of the other class
        // throws ClassCastException.
        if (kind == 0) {
            OfficialMaterialGroupList.onToneThumbnailLoaded(list, group, type, (Tone) material);
        } else {
            OfficialMaterialGroupList.onTileThumbnailLoaded(list, group, type, (Tile) material);
        }
    }
}
