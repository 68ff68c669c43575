/*
 * Merges a batch of remote material records into the locally stored material list and saves the
 * result back to preferences. kind picks the record type: 0 Tile, 1 Tone, anything else the drive
 * API MaterialItem. Apart from the type, the three branches are identical. Each branch indexes the
 * batch by id and updates the label, thumbnail URL and premium flag of stored entries whose id
 * appears in it. It then writes the whole list as JSON under the key for the material type and
 * group. When items holds more than 100 entries, everything past the first 100 is passed to
 * fetchRemoteMaterials.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.drive.api.json.resources.AbstractMaterial2;
import com.brivoro.drive.api.json.resources.Tile;
import com.brivoro.drive.api.json.resources.Tone;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import annotation.MaterialGroupKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public final class MaterialListConsumer implements Consumer {

    private final int kind;
    private final Context context;
    private final MaterialType materialType;
    private final MaterialGroupKind source;
    private final List items;

    public MaterialListConsumer(Context context, MaterialType materialType, MaterialGroupKind source, List items, int kind) {
        this.kind = kind;
        this.context = context;
        this.materialType = materialType;
        this.source = source;
        this.items = items;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Context context = this.context;
                MaterialType materialType = this.materialType;
                MaterialGroupKind materialGroupKind = this.source;
                // toMap keys each record by its id. Two records with the same id make it throw
                // IllegalStateException, and a null record fails on getId.
                Map tilesMap = (Map) ((List) obj).stream().collect(Collectors.toMap(
                        m -> ((Tile) m).getId(),
                        m -> m));
                // The new list keeps the stored order. Records in the batch that have no stored
                // counterpart are not added.
                List<MaterialItem> list = new ArrayList<>();
                for (MaterialItem item : MaterialUtils.getStoredMaterials(context, materialType, materialGroupKind)) {
                    // Entries without an id are kept as they are, since nothing in the batch can
                    // match them.
                    if (item.getId() == null) {
                        list.add(item);
                    } else {
                        AbstractMaterial2 tile = (Tile) tilesMap.get(item.getId());
                        // Stored entries missing from the batch are kept unchanged. A matched
                        // record must carry a thumbnail with a URL, because that chain is read
                        // without checks.
                        if (tile != null) {
                            item.setLabel(tile.getMaterialTitle());
                            item.setThumbnailUrl(tile.getThumbnail().getUrl().toString());
                            item.setIsPremium(tile.getNeedAuthzWithSubscr());
                        }
                        list.add(item);
                    }
                }
                // The whole list is written back, so the saved JSON replaces what
                // getStoredMaterials returned.
                AppUtils.setStringPref(context, MaterialUtils.getPrefKey(materialType, materialGroupKind), new Gson().toJson(list));
                List materials = this.items;
                // Only the part past index 100 is passed on. For example, with 250 entries the
                // call gets subList(100, 250), which holds 150 entries and is a view backed by the
                // same list. With 100 or fewer, nothing more is fetched.
                if (materials.size() > 100) {
                    MaterialUtils.fetchRemoteMaterials(context, materialType, materialGroupKind, materials.subList(100, materials.size()));
                    return;
                }
                return;
            // Same steps as kind 0, for Tone records.
            case 1:
                Context context2 = this.context;
                MaterialType materialType2 = this.materialType;
                MaterialGroupKind materialGroupKind2 = this.source;
                Map tonesMap = (Map) ((List) obj).stream().collect(Collectors.toMap(
                        m -> ((Tone) m).getId(),
                        m -> m));
                List<MaterialItem> list2 = new ArrayList<>();
                for (MaterialItem item2 : MaterialUtils.getStoredMaterials(context2, materialType2, materialGroupKind2)) {
                    if (item2.getId() == null) {
                        list2.add(item2);
                    } else {
                        AbstractMaterial2 tone = (Tone) tonesMap.get(item2.getId());
                        if (tone != null) {
                            item2.setLabel(tone.getMaterialTitle());
                            item2.setThumbnailUrl(tone.getThumbnail().getUrl().toString());
                            item2.setIsPremium(tone.getNeedAuthzWithSubscr());
                        }
                        list2.add(item2);
                    }
                }
                AppUtils.setStringPref(context2, MaterialUtils.getPrefKey(materialType2, materialGroupKind2), new Gson().toJson(list2));
                List materials2 = this.items;
                if (materials2.size() > 100) {
                    MaterialUtils.fetchRemoteMaterials(context2, materialType2, materialGroupKind2, materials2.subList(100, materials2.size()));
                    return;
                }
                return;
            // Same steps for any other kind. Records are read as the drive API MaterialItem, which
            // is not the app's model MaterialItem used for the stored entries.
            default:
                Context context3 = this.context;
                MaterialType materialType3 = this.materialType;
                MaterialGroupKind materialGroupKind3 = this.source;
                Map itemsMap = (Map) ((List) obj).stream().collect(Collectors.toMap(
                        m -> ((com.brivoro.drive.api.json.resources.MaterialItem) m).getId(),
                        m -> m));
                List<MaterialItem> list3 = new ArrayList<>();
                for (MaterialItem item3 : MaterialUtils.getStoredMaterials(context3, materialType3, materialGroupKind3)) {
                    if (item3.getId() == null) {
                        list3.add(item3);
                    } else {
                        AbstractMaterial2 material = (com.brivoro.drive.api.json.resources.MaterialItem) itemsMap.get(item3.getId());
                        if (material != null) {
                            item3.setLabel(material.getMaterialTitle());
                            item3.setThumbnailUrl(material.getThumbnail().getUrl().toString());
                            item3.setIsPremium(material.getNeedAuthzWithSubscr());
                        }
                        list3.add(item3);
                    }
                }
                AppUtils.setStringPref(context3, MaterialUtils.getPrefKey(materialType3, materialGroupKind3), new Gson().toJson(list3));
                List items4 = this.items;
                if (items4.size() > 100) {
                    MaterialUtils.fetchRemoteMaterials(context3, materialType3, materialGroupKind3, items4.subList(100, items4.size()));
                    return;
                }
                return;
        }
    }
}
