/*
 * Splits material items into official and user-owned lists per material type, each stored as a
 * CopyOnWriteArrayList inside a ConcurrentHashMap. add routes each item by its official flag, and
 * the getters return the stored lists themselves.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * タイル・トーン・アイテムの素材
 */
public class MaterialMap {

    /** 公式画材 */
    private final Map<MaterialType,
            List<MaterialItem>> mOfficial = new ConcurrentHashMap<>();

    /** ユーザー個人の画材 */
    private final Map<MaterialType,
            List<MaterialItem>> mLocal = new ConcurrentHashMap<>();

    /**
     * コンストラクタ
     */
    public MaterialMap() {
        // Only TILE, TONE and ITEM get lists; for any other type the getters return null, so add
        // needs an item whose type is one of these three.
        for (MaterialType type : Arrays.asList(
                MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM
        )) {
            mOfficial.put(type, new CopyOnWriteArrayList<>());
            mLocal.put(type, new CopyOnWriteArrayList<>());
        }
    }

    /**
     * 素材データを追加してください
     *
     * @param materialItem 素材データ
     */
    public void add(MaterialItem materialItem) {
        if (materialItem == null) {
            return;
        }

        // A null official flag counts as not official, so such items go to the local list.
        if (materialItem.getIsOfficial() != null && materialItem.getIsOfficial()) {
            getOfficial(materialItem.getMaterialType()).add(materialItem);
        } else {
            getLocal(materialItem.getMaterialType()).add(materialItem);
        }
    }

    /**
     * 素材データリストを取得してください
     *
     * @param materialType タイル素材のリストを取得する場合は TILE
     *                     トーン素材のリストを取得する場合は TONE
     *                     のように指定してください。
     * @return 素材データリスト
     */
    public List<MaterialItem> getLocal(MaterialType materialType) {
        // The returned list is the stored one, so items added through it appear in later calls.
        return mLocal.get(materialType);
    }

    /**
     * 素材データリストを取得してください
     *
     * @param materialType タイル素材のリストを取得する場合は TILE
     *                     トーン素材のリストを取得する場合は TONE
     *                     のように指定してください。
     * @return 素材データリスト
     */
    public List<MaterialItem> getOfficial(MaterialType materialType) {
        return mOfficial.get(materialType);
    }
}
