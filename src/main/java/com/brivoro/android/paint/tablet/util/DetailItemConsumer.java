/*
 * Handles the detail response for one material and starts the download of its image, using a
 * shared CountDownLatch to signal that the material is done. kind selects the response type: 0
 * tiles, 1 tones, anything else items. Each branch counts the latch down at once when the
 * response, its file or the file URL is null. Otherwise it passes the URL, with latch::countDown
 * as the completion callback, to MaterialUtils.downloadMaterialImage. A caller waiting on the
 * latch is therefore released for this item either right away or when the download calls back.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponseBody;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;
import com.brivoro.drive.api.json.resources.AbstractMaterial2;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

public final class DetailItemConsumer implements Consumer {

    private final int kind;
    private final Context context;
    private final MaterialItem item;
    private final CountDownLatch latch;

    public DetailItemConsumer(Context context, MaterialItem item, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.context = context;
        this.item = item;
        this.latch = latch;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                // A response of a different type from the one kind expects throws
                // ClassCastException here. A null response passes the cast and takes the
                // count-down branch.
                AbstractMaterial2 tilesDetailResponseBody = (TilesDetailResponseBody) obj;
                CountDownLatch latch = this.latch;
                if (tilesDetailResponseBody == null || tilesDetailResponseBody.getFile() == null || tilesDetailResponseBody.getFile().getUrl() == null) {
                    // Counting down even when there is nothing to fetch keeps a waiter on the
                    // latch from blocking on this item.
                    latch.countDown();
                    break;
                } else {
                    MaterialUtils.downloadMaterialImage(this.context,
                            this.item, tilesDetailResponseBody.getFile().getUrl().toString(), latch::countDown);
                    break;
                }
            // Same handling as kind 0, for tone detail responses.
            case 1:
                AbstractMaterial2 tonesDetailResponseBody = (TonesDetailResponseBody) obj;
                CountDownLatch latch2 = this.latch;
                if (tonesDetailResponseBody == null || tonesDetailResponseBody.getFile() == null || tonesDetailResponseBody.getFile().getUrl() == null) {
                    latch2.countDown();
                    break;
                } else {
                    MaterialUtils.downloadMaterialImage(this.context,
                            this.item, tonesDetailResponseBody.getFile().getUrl().toString(), latch2::countDown);
                    break;
                }
            // Any kind other than 0 or 1 is read as an items detail response, with the same null
            // checks and download.
            default:
                AbstractMaterial2 itemsDetailResponseBody = (ItemsDetailResponseBody) obj;
                CountDownLatch latch3 = this.latch;
                if (itemsDetailResponseBody == null || itemsDetailResponseBody.getFile() == null || itemsDetailResponseBody.getFile().getUrl() == null) {
                    latch3.countDown();
                    break;
                } else {
                    MaterialUtils.downloadMaterialImage(this.context,
                            this.item, itemsDetailResponseBody.getFile().getUrl().toString(), latch3::countDown);
                    break;
                }
        }
    }
}
