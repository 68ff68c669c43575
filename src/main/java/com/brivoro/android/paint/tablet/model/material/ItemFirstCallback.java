/*
 * Reduces an item list result to its first element for a consumer. The callback is invoked exactly
 * once per result, with either that element or null.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.items.list.response.ItemsListResponse;
import com.brivoro.drive.api.json.resources.MaterialItem;
import java.util.function.Consumer;

/**
 * First item of a group (used as its thumbnail), or null when there is none or the request fails.
 */
final class ItemFirstCallback implements BrivoroTask.Callback<ItemsListResponse> {
    private final Consumer<MaterialItem> listener;

    ItemFirstCallback(Consumer<MaterialItem> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ItemsListResponse result) {
        // Covers a missing body, a missing list and an empty list alike. Checking in this order
        // keeps each later call from running on null.
        if (result.getBody() == null || result.getBody().getItems() == null || result.getBody().getItems().isEmpty()) {
            listener.accept(null);
            return;
        }
        // Any remaining items are ignored. For example, items [a, b, c] give a.
        listener.accept(result.getBody().getItems().get(0));
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.accept(null);
    }
}
