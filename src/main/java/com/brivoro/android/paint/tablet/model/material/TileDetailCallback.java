/*
 * Turns the tile detail request result into a single consumer call, so the caller handles success
 * and failure through one path.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponse;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponseBody;
import java.util.function.Consumer;

/**
 * Detail of one tile: the body, or null on failure.
 */
final class TileDetailCallback implements BrivoroTask.Callback<TilesDetailResponse> {
    private final Consumer<TilesDetailResponseBody> listener;

    TileDetailCallback(Consumer<TilesDetailResponseBody> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TilesDetailResponse result) {
        // getBody can itself return null, so the consumer receives null both on failure and on an
        // empty body.
        listener.accept(result.getBody());
    }

    @Override
    public void onFailure(String errorMessage) {
        // The error message is dropped; the consumer only sees null.
        listener.accept(null);
    }
}
