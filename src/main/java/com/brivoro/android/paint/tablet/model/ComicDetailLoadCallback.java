/*
 * Stores the fetched comic detail on the repository and reports errors to the listener. The detail
 * and item list are requested together, so onReady fires here only when the item list has also
 * arrived.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;

final class ComicDetailLoadCallback implements ApiRequestTask.TypedResultCallback {

    final ComicRepository repository;

    ComicDetailLoadCallback(ComicRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(Object result) {
        ComicsDetailResponse response = (ComicsDetailResponse) result;
        // If ComicItemsLoadCallback already ran, this callback fires onReady; otherwise that one
        // does when it completes.
        repository.detail = response.getBody();

        if (repository.listener != null) {
            if (repository.detail != null && repository.items != null) {
                repository.listener.onReady();
            }
        }
    }

    @Override
    public void onError(String message) {
        if (repository.listener != null) {
            repository.listener.onError(message);
        }
    }
}
