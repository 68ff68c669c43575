/*
 * Singleton model for tile materials that pages through the drive API and accumulates every page
 * into the base class's items list. Each load call requests the page after those already held,
 * sized by limit, and pushes the whole accumulated list to the listener. Overlapping calls are
 * skipped while a task runs.
 */
package com.brivoro.android.paint.tablet.model.materials;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.materials.tiles.list.response.TilesListResponse;
import com.brivoro.drive.api.json.resources.Tile;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;
import java.util.List;

public final class TilesModel extends MaterialListModel {

    private static TilesModel instance = new TilesModel();

    public static TilesModel getInstance() {
        return instance;
    }

    private TilesModel() {}

    @Override
    public final void load(Context context) {
        if (isLoading()) return;
        String url = "/drive-api/v1/materials/" + MaterialType.TILE.toString() + "s/";
        // nextPage derives a 1-based page from the current count, e.g. 250 held items gives
        // 250/100+1 = 3, and a null list gives 1.
        String jsonString = ApiRequestFactory.tilesListJson(limit, nextPage());
        task = new ApiRequestTask<>(TilesListResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TilesListResponse response = (TilesListResponse) result;
                totalItems = response.getBody().getTotalItems().intValue();
                // The total is recorded before this check, so isAllLoaded can change even when the
                // fetched tiles are dropped for lack of a listener.
                if (listener != null) {
                    if (items == null) items = new ArrayList();
                    List<Tile> fetched = response.getBody().getItems();
                    items.addAll(fetched);
                    listener.onLoaded(items);
                }
            }
            @Override
            public void onError(String message) {
                if (listener != null) listener.onError();
            }
        });
        task.execute(context, url, jsonString);
    }
}
