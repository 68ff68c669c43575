/*
 * Copies the fetched comic items into a fresh list on the repository and reports errors to the
 * listener. Paired with ComicDetailLoadCallback, it fires onReady only when the detail has also
 * arrived.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.comics.items.list.response.ComicItemsListResponse;

import java.util.ArrayList;

final class ComicItemsLoadCallback implements ApiRequestTask.TypedResultCallback {

    final ComicRepository repository;

    ComicItemsLoadCallback(ComicRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(Object result) {
        ComicItemsListResponse response = (ComicItemsListResponse) result;
        // A new list on every call, so earlier items are discarded rather than merged; the items
        // check below therefore holds every time.
        repository.items = new ArrayList<>();
        repository.items.addAll(response.getBody().getItems());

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
