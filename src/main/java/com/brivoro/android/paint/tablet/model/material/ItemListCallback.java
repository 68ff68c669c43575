/*
 * Adapts an item list result to the paged listener. The requested page number is held from
 * construction and sent back with each result, so the listener knows which page it is.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.items.list.response.ItemsListResponse;
import com.brivoro.drive.api.json.resources.MaterialItem;
import java.util.Collections;

/**
 * One page of a group's items for MaterialList.MaterialListListener2, with the page that was asked for.
 */
final class ItemListCallback implements BrivoroTask.Callback<ItemsListResponse> {
    private final MaterialList.MaterialListListener2<MaterialItem> listener;
    private final long page;

    ItemListCallback(MaterialList.MaterialListListener2<MaterialItem> listener, long page) {
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onSuccess(ItemsListResponse result) {
        if (result.getBody() == null || result.getBody().getItems() == null) {
            // A missing body or list still counts as a success, giving an empty page under the
            // same page number rather than a failure.
            listener.onSuccess(page, Collections.emptyList());
            return;
        }
        listener.onSuccess(page, result.getBody().getItems());
    }

    @Override
    public void onFailure(String errorMessage) {
        // Only failures pass on their message; the page number is not included.
        listener.onFailure(errorMessage);
    }
}
