/*
 * Receives a cloud material detail response and turns it into a local image file for the callback.
 * The kind decides how the input is cast: 0 for a tile, 1 for a tone, any other value for an item
 * detail. A null body is answered with null at once. Otherwise the image at the body's file URL is
 * downloaded, and the callback gets the image file on success or null on failure.
 */
package app.ui;

import android.content.Context;

import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponseBody;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;

import java.util.function.Consumer;

/**
 * クラウドから素材を拾う作業を行う、Consumerインターフェースの実装
 */
public final class MaterialDownloadConsumer implements Consumer
{
    public final MaterialItem item;
    public final MaterialListFragment owner;
    public final Context context;
    public final Consumer callback;
    /**
     * Selects the response type in accept. It must match the object passed in, or the cast throws
     * ClassCastException.
     */
    public final int kind;

    /**
     * @param o        ダウンロードを担当しているオーナー
     * @param callback 処理終了時に呼ばれるコールバック
     * @param context　Contextインスタンス
     * @param item 素材のアイテム
     * @param kind 応答の種類
     */
    public MaterialDownloadConsumer(MaterialListFragment owner, Consumer callback, Context context, MaterialItem item, int kind) {
        this.kind = kind;
        this.item = item;
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void accept(Object input) {
        switch (kind) {
            case 0: {
                TilesDetailResponseBody body = (TilesDetailResponseBody) input;

                // ダウンロードする処理を行う。
                if (body == null) {
                    // A missing response still calls back, with null, instead of skipping the
                    // callback.
                    callback.accept(null);
                } else {
                    MaterialUtils.downloadMaterialImage(context, item, body.getFile().getUrl().toString(),
                            (ok, downloaded) -> callback.accept(ok ? MaterialUtils.getImageFile(context, downloaded) : null));
                }

                break;
            }

            case 1: {
                TonesDetailResponseBody body = (TonesDetailResponseBody) input;

                // ダウンロードする処理を行う。
                if (body == null) {
                    callback.accept(null);
                } else {
                    MaterialUtils.downloadMaterialImage(context, item, body.getFile().getUrl().toString(),
                            (ok, downloaded) -> callback.accept(ok ? MaterialUtils.getImageFile(context, downloaded) : null));
                }

                break;
            }

            default: {
                ItemsDetailResponseBody body = (ItemsDetailResponseBody) input;

                // ダウンロードする処理を行う。
                if (body == null) {
                    callback.accept(null);
                } else {
                    MaterialUtils.downloadMaterialImage(context, item, body.getFile().getUrl().toString(),
                            (ok, downloaded) -> callback.accept(ok ? MaterialUtils.getImageFile(context, downloaded) : null));
                }

                break;
            }
        }
    }
}
