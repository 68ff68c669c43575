/*
 * Receives the local path of a downloaded brush file and passes it, with the detail body, to the
 * repository's listener. Bodies without default settings go to onDefaultFileBrush and all others
 * go to onFileBrush. Download errors go to onError, and no call is made when no listener is set.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.BrushDownloadTask;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponseBody;

final class FileBrushLoadCallback
        implements BrushDownloadTask.BrushDownloadCallback {
    final BrushRepository repository;
    final BrushesDetailResponseBody body;

    FileBrushLoadCallback(BrushRepository repository, BrushesDetailResponseBody body) {
        this.repository = repository;
        this.body = body;
    }

    @Override
    public void onSuccess(String filePath) {
        if (repository.listener != null) {
            if (body.getDefaultSettings() == null) {
                repository.listener.onDefaultFileBrush(body, filePath);
            } else {
                repository.listener.onFileBrush(body, filePath);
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
