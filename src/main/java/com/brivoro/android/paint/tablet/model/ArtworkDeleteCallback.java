package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

/**
 * Reports success as onSuccess and failure as onFailure. The cached artworks list is not changed
 * here.
 */
public final class ArtworkDeleteCallback implements ApiRequestTask.TypedResultCallback {

    final ArtworkListRepository repository;

    public ArtworkDeleteCallback(ArtworkListRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResult(Object result) {
        if (repository.listener != null) {
            repository.listener.onSuccess();
        }
    }

    @Override
    public void onError(String message) {
        if (repository.listener != null) {
            repository.listener.onFailure(message);
        }
    }
}
