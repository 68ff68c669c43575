/*
 * Receives the bitmap downloaded for a brush detail and passes it, with the detail body, to the
 * repository's listener. Bodies without default settings go to onDefaultBitmapBrush and all others
 * go to onBitmapBrush. Download errors go to onError, and no call is made when no listener is set.
 */
package com.brivoro.android.paint.tablet.model;

import android.graphics.Bitmap;

import com.brivoro.android.paint.tablet.api.ImageDownloadTask;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponseBody;

final class BitmapBrushLoadCallback
        implements ImageDownloadTask.ImageListener {
    final BrushRepository repository;
    final BrushesDetailResponseBody body;

    BitmapBrushLoadCallback(BrushRepository repository, BrushesDetailResponseBody body) {
        this.repository = repository;
        this.body = body;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (repository.listener != null) {
            if (body.getDefaultSettings() == null) {
                repository.listener.onDefaultBitmapBrush(body, bitmap);
            } else {
                repository.listener.onBitmapBrush(body, bitmap);
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (repository.listener != null) {
            repository.listener.onError(errorMessage);
        }
    }
}
