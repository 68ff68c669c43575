package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.illustrations.publish.response.IllustrationsPublishResponse;

final class IllustrationPublishCallback
        implements ApiRequestTask.TypedResultCallback {
    final ArtworkPublisher publisher;

    IllustrationPublishCallback(ArtworkPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onSuccess(Object result) {
        IllustrationsPublishResponse response = (IllustrationsPublishResponse) result;
        final String url = response.getBody().getUrl().toString();
        // contentId is always stored, but published is set to true only when a listener is
        // present.
        publisher.contentId = response.getBody().getContentId();
        if (publisher.listener != null) {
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
