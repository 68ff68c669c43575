package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.tiles.list.response.TilesListResponse;
import com.brivoro.drive.api.json.resources.Tile;
import java.util.function.Consumer;

/**
 * First tile of a group (used as its thumbnail), or null when there is none or the request fails.
 */
final class TileFirstCallback implements BrivoroTask.Callback<TilesListResponse> {
    private final Consumer<Tile> listener;

    TileFirstCallback(Consumer<Tile> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TilesListResponse result) {
        if (result.getBody() == null || result.getBody().getItems() == null || result.getBody().getItems().isEmpty()) {
            listener.accept(null);
            return;
        }
        listener.accept(result.getBody().getItems().get(0));
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.accept(null);
    }
}
