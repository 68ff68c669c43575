/*
 * Adapts a tile list result to the paged listener. The requested page number is held from
 * construction and sent back with each result, so the listener can tell which page arrived.
 */
package com.brivoro.android.paint.tablet.model.material;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.tiles.list.response.TilesListResponse;
import com.brivoro.drive.api.json.resources.Tile;
import java.util.Collections;

/**
 * One page of a group's tiles for MaterialList.MaterialListListener2, with the page that was asked for.
 */
final class TileListCallback implements BrivoroTask.Callback<TilesListResponse> {
    private final MaterialList.MaterialListListener2<Tile> listener;
    private final long page;

    TileListCallback(MaterialList.MaterialListListener2<Tile> listener, long page) {
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onSuccess(TilesListResponse result) {
        if (result.getBody() == null || result.getBody().getItems() == null) {
            // A missing body or list is still reported as a success, giving an empty page with the
            // same page number instead of a failure.
            listener.onSuccess(page, Collections.emptyList());
            return;
        }
        listener.onSuccess(page, result.getBody().getItems());
    }

    @Override
    public void onFailure(String errorMessage) {
        // Only failures pass on their message; the page number is not sent with it.
        listener.onFailure(errorMessage);
    }
}
