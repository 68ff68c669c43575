/*
 * Callback of the official material groups request for one type. On success it drops excluded ids,
 * converts each item, saves through the type's MaterialGroupCache and notifies, then starts
 * thumbnail loads for groups without a URL. On failure it falls back to the stored list and
 * notifies. Both paths need list.map to already hold a cache for type, or they throw
 * NullPointerException.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.official_material_groups.list.response.OfficialMaterialGroupsListResponse;
import com.brivoro.drive.api.json.resources.OfficialMaterialGroupWithThumbnail;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;
import java.util.List;

/**
 * 公式素材グループ一覧APIのコールバック。除外IDのグループを除いてキャッシュに保存し、
 * リスナーに通知してから、サムネイルのないグループのサムネイルを読み込む。
 */
public final class OfficialGroupsResponseListener implements BrivoroTask.Callback<OfficialMaterialGroupsListResponse> {
    private final OfficialMaterialGroupList list;
    private final MaterialType type;
    private final Context context;

    public OfficialGroupsResponseListener(OfficialMaterialGroupList list, MaterialType type, Context context) {
        this.list = list;
        this.type = type;
        this.context = context;
    }

    @Override
    public void onSuccess(OfficialMaterialGroupsListResponse result) {
        MaterialGroupCache cache = list.map.get(type);
        List<OfficialMaterialGroup> groups = new ArrayList<>();
        for (OfficialMaterialGroupWithThumbnail item : result.getBody().getItems()) {
            if (!OfficialMaterialGroupList.EXCLUDE_GROUP_ID.contains(item.getId())) {
                groups.add(OfficialMaterialGroup.valueOf(item));
            }
        }
        // The save comes before the dispatch so that listeners read the new groups from the cache.
        cache.saveCache(context, groups);
        list.dispatchListener(type);
        // Runs after the dispatch, so listeners first receive groups that still lack thumbnails;
        // cache.groups holds the same elements as groups after saveCache.
        for (OfficialMaterialGroup group : cache.groups) {
            if (group.getThumbnailUrl() == null) {
                list.loadThumbnail(context, type, cache, group);
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // 取得できなければ保存済みの一覧を使う
        list.map.get(type).loadCache(context);
        // Listeners are notified even when nothing was stored, and get whatever groups the cache
        // then holds.
        list.dispatchListener(type);
    }
}
