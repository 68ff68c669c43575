/*
 * Adapts the publish task's result to the comic listener. Success becomes onDone and an error
 * message is passed on to onError, each only when a listener is set.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.ComicItemPublishTask;

public final class ComicDownloadCallback implements ComicItemPublishTask.PublishCallback {

    final ComicRepository repository;

    public ComicDownloadCallback(ComicRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess() {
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
