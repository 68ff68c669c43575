/*
 * Passes the tiles of an id lookup to a consumer and never passes null. A missing body, a missing
 * list and a request failure each give an empty list.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.tiles.list.response.TilesListResponse;
import com.brivoro.drive.api.json.resources.Tile;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The tiles asked for by id; an empty list on failure.
 */
final class TileIdsCallback implements BrivoroTask.Callback<TilesListResponse> {
    private final Consumer<List<Tile>> listener;

    TileIdsCallback(Consumer<List<Tile>> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TilesListResponse result) {
        if (result.getBody() == null || result.getBody().getItems() == null) {
            // Collections.emptyList() is immutable, so a consumer that adds to the result must
            // copy it first.
            listener.accept(Collections.emptyList());
            return;
        }
        listener.accept(result.getBody().getItems());
    }

    @Override
    public void onFailure(String errorMessage) {
        // The error message is discarded, so a failure looks the same as a lookup that found no
        // tiles.
        listener.accept(Collections.emptyList());
    }
}
