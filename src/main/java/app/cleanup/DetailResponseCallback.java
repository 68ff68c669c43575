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
     * 0 means items, 1 means tiles, and any other value means tones. The response must match this
     * kind, or the cast fails.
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
        switch (kind) {
            case 0:
                ItemsDetailResponse r0 = (ItemsDetailResponse) response;
                callback.accept(r0.getBody());
                break;
            case 1:
                TilesDetailResponse r1 = (TilesDetailResponse) response;
                callback.accept(r1.getBody());
                break;
            default:
                TonesDetailResponse r2 = (TonesDetailResponse) response;
                callback.accept(r2.getBody());
                break;
        }
    }

    @Override
    public final void onFailure(String message) {
        // Every kind reports failure as null, so callers must treat a null body as "not
        // available".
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
