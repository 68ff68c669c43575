/*
 * Handles the result of the comic publish request. It stores the returned content ID on the
 * publisher and passes the returned URL to onPublished, or forwards the error text to
 * onPublishError.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;

final class ComicPublishCallback
        implements ApiRequestTask.TypedResultCallback {
    final ArtworkPublisher publisher;

    ComicPublishCallback(ArtworkPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onSuccess(Object result) {
        ComicsPublishResponse response = (ComicsPublishResponse) result;
        final String url = response.getBody().getUrl().toString();
        publisher.contentId = response.getBody().getContentId();
        if (publisher.listener != null) {
            // published becomes true only when a listener is attached, but contentId is stored
            // either way.
            publisher.published = true;
            publisher.listener.onPublished(url);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // 失敗時の処理
        if (publisher.listener != null) {
            publisher.listener.onPublishError(errorMessage);
        }
    }
}
