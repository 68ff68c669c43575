/*
 * Turns the item detail request result into a single consumer call, so the caller gets no separate
 * success and failure paths.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponse;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;
import java.util.function.Consumer;

/**
 * Detail of one item: the body, or null on failure.
 */
final class ItemDetailCallback implements BrivoroTask.Callback<ItemsDetailResponse> {
    private final Consumer<ItemsDetailResponseBody> listener;

    ItemDetailCallback(Consumer<ItemsDetailResponseBody> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ItemsDetailResponse result) {
        // Passes on whatever getBody returns, which can itself be null, so null reaches the
        // consumer on failure and on an empty body alike.
        listener.accept(result.getBody());
    }

    @Override
    public void onFailure(String errorMessage) {
        // The error message is dropped; the consumer only sees null.
        listener.accept(null);
    }
}
