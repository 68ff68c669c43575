/*
 * Adapts a material-detail API response to a plain Consumer. The kind chosen at construction
 * decides which detail response type a success is cast to. The consumer then gets that response's
 * body on success, or null on failure.
 */
package app.cleanup;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponse;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponse;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponse;

import java.util.function.Consumer;

/**
 * 素材情報取得APIのコールバッククラス
 */
public final class DetailResponseCallback implements ResponseListener {

    /**
     * Selects the cast in onSuccess: 0 for items, 1 for tiles, any other value for tones. It must
     * match the response class of the request task it is attached to, or the cast throws.
     */
    public final int kind;
    public final Consumer callback;

    /**
     * コンストラクタ
     *
     * @param callback コールバック
     * @param kind     素材種別
     */
    public DetailResponseCallback(Consumer callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        // The body, not the whole response object, is handed on, so callers see only the payload.
        switch (kind) {
            case 0:
                ItemsDetailResponse itemsResponse = (ItemsDetailResponse) response;
                callback.accept(itemsResponse.getBody());
                break;
            case 1:
                TilesDetailResponse tilesResponse = (TilesDetailResponse) response;
                callback.accept(tilesResponse.getBody());
                break;
            default:
                TonesDetailResponse tonesResponse = (TonesDetailResponse) response;
                callback.accept(tonesResponse.getBody());
                break;
        }
    }

    @Override
    public final void onFailure(String message) {
        // Every kind delivers null, so callers can only tell failure apart by a null argument; the
        // message is dropped.
        switch (kind) {
            case 0:
                callback.accept(null);
                break;
            case 1:
                callback.accept(null);
                break;
            default:
                callback.accept(null);
                break;
        }
    }
}
