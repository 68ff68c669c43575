/*
 * Handles the detail response for one material and starts its download. type picks the response
 * class: 0 for tiles, 1 for tones, and any other value for items. Every branch runs the same
 * steps. On a null body it reports failure to the MaterialDownloadService. Otherwise it reports
 * success, rebuilds a MaterialItem from the body and downloads it from the body's file URL.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponseBody;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;

import java.util.function.Consumer;

final public class MaterialDetailConsumer implements Consumer<Object> {

    public final int type;
    public final MaterialDownloadService service;
    public final MaterialItem item;

    public MaterialDetailConsumer(final MaterialDownloadService service, final MaterialItem materialItem, final int type) {
        this.type = type;

        this.service = service;
        this.item = materialItem;
    }

    @Override
    public void accept(final Object responseBody) {
        final MaterialDownloadService instance = service;
        final MaterialItem materialItem = item;

        switch (type) {
            case 0:
                TilesDetailResponseBody body = (TilesDetailResponseBody) responseBody;
                // A null body means the detail request produced nothing. Failure is reported twice
                // through onItemFinished(false, null), and no download starts.
                if (body == null) {
                    instance.onItemFinished(false, null);
                    instance.onItemFinished(false, null);
                } else {
                    // The URL is read before success is reported, so a body without a file or URL
                    // throws here and no callback runs.
                    String fileUrl = body.getFile().getUrl().toString();
                    instance.onItemFinished(true, null);
                    MaterialItem item = MaterialItem.valueOf(body);
                    // The item rebuilt from the body takes the requested item's file name when one
                    // was set, so the download keeps that name.
                    if (materialItem.getFileName() != null) {
                        item.setFileName(materialItem.getFileName());
                    }
                    instance.downloadItem(item, fileUrl);
                }
                break;
            case 1:
                // These are the same steps as the tiles branch, applied to a tones response.
                TonesDetailResponseBody body2 = (TonesDetailResponseBody) responseBody;
                if (body2 == null) {
                    instance.onItemFinished(false, null);
                    instance.onItemFinished(false, null);
                } else {
                    String fileUrl = body2.getFile().getUrl().toString();
                    instance.onItemFinished(true, null);
                    MaterialItem item = MaterialItem.valueOf(body2);
                    if (materialItem.getFileName() != null) {
                        item.setFileName(materialItem.getFileName());
                    }
                    instance.downloadItem(item, fileUrl);
                }
                break;
            default:
                // These are the same steps again, for the items response used by any type other
                // than 0 or 1.
                ItemsDetailResponseBody body3 = (ItemsDetailResponseBody) responseBody;
                if (body3 == null) {
                    instance.onItemFinished(false, null);
                    instance.onItemFinished(false, null);
                } else {
                    String fileUrl = body3.getFile().getUrl().toString();
                    instance.onItemFinished(true, null);
                    MaterialItem item = MaterialItem.valueOf(body3);
                    if (materialItem.getFileName() != null) {
                        item.setFileName(materialItem.getFileName());
                    }
                    instance.downloadItem(item, fileUrl);
                }
                break;
        }
    }
}
