/*
 * Receives the outcome of the version upload started by ComicItemCreateCallback and reports it
 * through that callback's repository listener. A created version becomes onDone, without using its
 * version id, and an error becomes onError.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.VersionUploadTask;

final class ComicUploadCallback implements VersionUploadTask.UploadCallback {

    final ComicItemCreateCallback createCallback;

    ComicUploadCallback(ComicItemCreateCallback createCallback) {
        this.createCallback = createCallback;
    }

    @Override
    public void onVersionCreated(Long versionId) {
        if (createCallback.repository.listener != null) {
            createCallback.repository.listener.onDone();
        }
    }

    @Override
    public void onError(String message) {
        if (createCallback.repository.listener != null) {
            createCallback.repository.listener.onError(message);
        }
    }
}
