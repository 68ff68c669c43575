/*
 * Reports a finished publish request. On success it reads the URL from the response body and hands
 * its string form to listener.onPublished; an error goes to onFailure. The response is read even
 * when no listener is set.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;

public final class ArtworkPublishCallback implements ApiRequestTask.TypedResultCallback {

    final ArtworkListRepository repository;

    public ArtworkPublishCallback(ArtworkListRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(Object result) {
        ComicsPublishResponse response = (ComicsPublishResponse) result;
        String url = response.getBody().getUrl().toString();

        if (repository.listener != null) {
            repository.listener.onPublished(url);
        }
    }

    @Override
    public void onError(String message) {
        if (repository.listener != null) {
            repository.listener.onFailure(message);
        }
    }
}
