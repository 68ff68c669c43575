/*
 * Chooses between the list listener and the publisher's listener by testing whether publisher is
 * null, so exactly one of the two references is set by each constructor. Publisher mode also
 * stores the returned contentId and the published flag on the ArtworkPublisher itself.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.illustrations.publish.response.IllustrationsPublishResponse;

/**
 * Passes the published illustration's URL, as a string, to the list listener. Errors go to
 * onError. Built for an ArtworkPublisher, it reports to the publisher's listener instead.
 */
public final class IllustrationPublishCallback implements ApiRequestTask.TypedResultCallback {

    final ArtworkListModel model;

    final ArtworkPublisher publisher;

    public IllustrationPublishCallback(ArtworkListModel model) {
        this.model = model;
        this.publisher = null;
    }

    /**
     * Package-private, so only classes in this package can build the publisher form.
     */
    IllustrationPublishCallback(ArtworkPublisher publisher) {
        this.model = null;
        this.publisher = publisher;
    }

    @Override
    public void onSuccess(Object result) {
        IllustrationsPublishResponse response = (IllustrationsPublishResponse) result;

        // The URL is turned into a string before either path, so both listeners receive the same
        // text.
        String url = response.getBody().getUrl().toString();
        if (publisher != null) {
            // contentId is stored even when no listener is attached, but published is set only
            // when one is.
            publisher.contentId = response.getBody().getContentId();
            if (publisher.listener != null) {
                publisher.published = true;
                publisher.listener.onPublished(url);
            }
            return;
        }
        if (model.listener != null) {
            model.listener.onPublished(url);
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (publisher != null) {
            // 失敗時の処理
            if (publisher.listener != null) {
                publisher.listener.onPublishError(errorMessage);
            }
            return;
        }
        if (model.listener != null) {
            model.listener.onError(errorMessage);
        }
    }

}
