/*
 * Routes a brush detail response to a loader or a listener call. When default settings are
 * present, their type decides: bitmap types download the brush file, engine types report at once
 * with no bitmap, and any other type is unsupported. Without default settings, a file URL starts a
 * download, script text reports a script brush, and otherwise the brush is unsupported. Downloads
 * report through FileBrushLoadCallback or BitmapBrushLoadCallback, and the started task is stored
 * in repository.loadTask.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.BrushDownloadTask;
import com.brivoro.android.paint.tablet.api.ImageDownloadTask;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponse;
import com.brivoro.drive.api.json.resources.BrushMaterialDefaultSettings;
import com.brivoro.drive.api.json.resources.enums.ContentType;

/**
 * ブラシ詳細を取得した場合
 */
public final class BrushDetailCallback
        implements ApiRequestTask.TypedResultCallback {
    final BrushRepository repository;
    final Context context;

    public BrushDetailCallback(BrushRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        BrushesDetailResponse response = (BrushesDetailResponse) result;
        BrushMaterialDefaultSettings defaultSettings = response.getBody().getDefaultSettings();
        if (defaultSettings != null) {
            // Five bitmap types need an image or brush file, while the eight engine types below
            // are drawn from their settings alone.
            switch (defaultSettings.getType()) {
                case BITMAP:
                case BITMAP_SCATTER:
                case BITMAP_SCATTER_WATER_COLOR:
                case BITMAP_WATER_COLOR:
                case BITMAP_PATTERN:
                    // Unlike the branch without default settings, this path reads
                    // getFile().getUrl() without null checks, so a bitmap-type response must carry
                    // a file with a URL.
                    String defaultUrl = response.getBody().getFile().getUrl().toString();
                    // The file's content type picks the loader. IMAGE_VND_FIREALPACA is fetched as
                    // a brush file and reported by its path, and any other type is loaded as a
                    // bitmap. Storing the task in loadTask also makes loadNextPage return early
                    // while this download runs.
                    if (ContentType.IMAGE_VND_FIREALPACA
                            .equals(response.getBody().getFile().getContentType())) {
                        repository.loadTask = new BrushDownloadTask(
                                new FileBrushLoadCallback(repository, response.getBody()))
                                .execute(context, defaultUrl);
                    } else {
                        repository.loadTask = new ImageDownloadTask(
                                new BitmapBrushLoadCallback(repository, response.getBody()))
                                .execute(context, defaultUrl);
                    }
                    break;
                case SCRIPT:
                case EDGE:
                case PEN:
                case ERASER:
                case AIR_BRUSH:
                case BLUR:
                case SMUDGE:
                case WATER_COLOR:
                    if (repository.listener != null) {
                        // The null bitmap means no image was downloaded. Because default settings
                        // exist, onBitmapBrush is called, not onDefaultBitmapBrush.
                        repository.listener.onBitmapBrush(response.getBody(), null);
                    }
                    break;
                default:
                    if (repository.listener != null) {
                        repository.listener.onUnsupportedBrush();
                    }
                    break;
            }
        } else {
            // defaultSettings is null here, so the download callbacks report through
            // onDefaultFileBrush or onDefaultBitmapBrush.
            if (response.getBody().getFile() != null
                    && response.getBody().getFile().getUrl() != null) {
                String url = response.getBody().getFile().getUrl().toString();
                if (ContentType.IMAGE_VND_FIREALPACA
                        .equals(response.getBody().getFile().getContentType())) {
                    repository.loadTask = new BrushDownloadTask(
                            new FileBrushLoadCallback(repository, response.getBody()))
                            .execute(context, url);
                } else {
                    repository.loadTask = new ImageDownloadTask(
                            new BitmapBrushLoadCallback(repository, response.getBody()))
                            .execute(context, url);
                }
            } else if (response.getBody().getScriptText() != null) {
                if (repository.listener != null) {
                    repository.listener.onScriptBrush(response.getBody());
                }
            } else {
                if (repository.listener != null) {
                    repository.listener.onUnsupportedBrush();
                }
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
