package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

/**
 * Reports success as onSuccess and failure as onFailure. The cached artworks list is not changed
 * here. Built for an ArtworkListModel, it reports a successful delete as onDeleted without reading
 * the response, and errors as onError.
 */
public final class ArtworkDeleteCallback implements ApiRequestTask.TypedResultCallback {

    final ArtworkListRepository repository;

    final ArtworkListModel model;

    public ArtworkDeleteCallback(ArtworkListRepository repository) {
        this.repository = repository;
        this.model = null;
    }

    public ArtworkDeleteCallback(ArtworkListModel model) {
        this.repository = null;
        this.model = model;
    }

    @Override
    public void onSuccess(Object result) {
        if (model != null) {
            if (model.listener != null) {
                model.listener.onDeleted();
            }
            return;
        }
        if (repository.listener != null) {
            repository.listener.onSuccess();
        }
    }

    @Override
    public void onError(String message) {
        if (model != null) {
            if (model.listener != null) {
                model.listener.onError(message);
            }
            return;
        }
        if (repository.listener != null) {
            repository.listener.onFailure(message);
        }
    }
}
