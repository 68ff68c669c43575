/*
 * Handles the page image save. The returned URI is kept in the publisher's resultUri before
 * onUploaded is called, so the listener can read it there, and save errors go to onPublishError.
 */
package com.brivoro.android.paint.tablet.model;

import android.net.Uri;

import com.brivoro.android.paint.tablet.api.ImageSaveTask2;

final class PublishUploadCallback
        implements ImageSaveTask2.SaveCallback {
    final ArtworkPublisher publisher;

    PublishUploadCallback(ArtworkPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onSaved(Uri resultUri) {
        publisher.resultUri = resultUri;
        if (publisher.listener != null) {
            publisher.listener.onUploaded();
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (publisher.listener != null) {
            publisher.listener.onPublishError(errorMessage);
        }
    }
}
