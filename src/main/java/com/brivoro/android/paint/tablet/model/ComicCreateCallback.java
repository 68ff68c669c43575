/*
 * Reports a finished comic-create request to the ComicModel listener. The reply is read as a
 * ComicsCreateResponse, and its id and ownerId are passed to onComicCreated; a failure goes to
 * onError. With no listener set, both outcomes are dropped.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;

public final class ComicCreateCallback implements ApiRequestTask.TypedResultCallback {

    final ComicModel model;

    public ComicCreateCallback(ComicModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(Object result) {
        ComicsCreateResponse response = (ComicsCreateResponse) result;
        if (model.listener != null) {
            model.listener.onComicCreated(response.getBody().getId(), response.getBody().getOwnerId());
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (model.listener != null) {
            model.listener.onError(errorMessage);
        }
    }

}
