/*
 * Singleton model that fetches item-type materials from the drive API one page at a time and hands
 * the growing list to a single listener. load builds the request body from the next page number,
 * skips the call while a previous task is still running, and on success stores the server's total
 * and appends the page to the shared items list. Repeated calls therefore walk forward through the
 * pages.
 */
package com.brivoro.android.paint.tablet.model.materials;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.materials.items.list.response.ItemsListResponse;
import com.brivoro.drive.api.json.resources.MaterialItem;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;
import java.util.List;

public final class ItemsModel extends MaterialListModel {

    private static ItemsModel instance = new ItemsModel();

    public static ItemsModel getInstance() {
        return instance;
    }

    private ItemsModel() {}

    @Override
    public final void load(Context context) {
        // A second call during a running request returns at once, so the same page is never
        // requested twice in parallel.
        if (isLoading()) return;
        String url = "/drive-api/v1/materials/" + MaterialType.ITEM.toString() + "s/";
        String jsonString = ApiRequestFactory.itemsListJson(nextPage());
        task = new ApiRequestTask<>(ItemsListResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ItemsListResponse response = (ItemsListResponse) result;
                totalItems = response.getBody().getTotalItems().intValue();
                if (listener != null) {
                    // With no listener set the fetched page is discarded, yet totalItems is still
                    // updated.
                    if (items == null) items = new ArrayList();
                    List<MaterialItem> fetched = response.getBody().getItems();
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
