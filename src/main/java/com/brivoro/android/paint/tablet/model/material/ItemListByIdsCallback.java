/*
 * Passes the items of an id lookup to a consumer and never passes null. A missing body, a missing
 * list and a request failure each give an empty list.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.items.list.response.ItemsListResponse;
import com.brivoro.drive.api.json.resources.MaterialItem;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The items asked for by id; an empty list on failure.
 */
final class ItemListByIdsCallback implements BrivoroTask.Callback<ItemsListResponse> {
    private final Consumer<List<MaterialItem>> listener;

    ItemListByIdsCallback(Consumer<List<MaterialItem>> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ItemsListResponse result) {
        if (result.getBody() == null || result.getBody().getItems() == null) {
            // Collections.emptyList() is immutable, so a consumer that wants to add to the result
            // must copy it first.
            listener.accept(Collections.emptyList());
            return;
        }
        listener.accept(result.getBody().getItems());
    }

    @Override
    public void onFailure(String errorMessage) {
        // The error message is dropped, so to the consumer a failure looks the same as a lookup
        // that matched nothing.
        listener.accept(Collections.emptyList());
    }
}
