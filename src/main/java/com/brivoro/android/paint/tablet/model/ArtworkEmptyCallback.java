/*
 * Turns a finished request into a list event. Success, whose result is not read, is reported as
 * listener.onEmpty, and an error as onFailure. Nothing is reported when the repository has no
 * listener.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

public final class ArtworkEmptyCallback implements ApiRequestTask.TypedResultCallback {

    final ArtworkListRepository repository;

    public ArtworkEmptyCallback(ArtworkListRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(Object result) {
        if (repository.listener != null) {
            repository.listener.onEmpty();
        }
    }

    @Override
    public void onError(String message) {
        if (repository.listener != null) {
            repository.listener.onFailure(message);
        }
    }
}
