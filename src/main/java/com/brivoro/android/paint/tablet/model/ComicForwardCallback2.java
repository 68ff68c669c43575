/*
 * Forwards a finished API request to the comic listener and ignores the result object. Success is
 * reported as onDone and an error as onError; nothing happens without a listener.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

public final class ComicForwardCallback2 implements ApiRequestTask.TypedResultCallback {

    final ComicRepository repository;

    public ComicForwardCallback2(ComicRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(Object result) {
        if (repository.listener != null) {
            repository.listener.onDone();
        }
    }

    @Override
    public void onError(String message) {
        if (repository.listener != null) {
            repository.listener.onError(message);
        }
    }
}
