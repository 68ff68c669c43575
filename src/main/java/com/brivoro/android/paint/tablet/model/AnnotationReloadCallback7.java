/*
 * Reloads annotations once an API request finishes. On success it ignores the result and calls
 * loadAnnotations with the stored artwork and page. On error it passes the message to the
 * repository listener, if one is set.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

public final class AnnotationReloadCallback7 implements ApiRequestTask.TypedResultCallback {

    final AnnotationRepository repository;
    final Context context;
    final Long artworkId;
    final Long pageId;

    public AnnotationReloadCallback7(AnnotationRepository repository,
                                     Context context, Long artworkId, Long pageId) {
        this.repository = repository;
        this.context = context;
        this.artworkId = artworkId;
        this.pageId = pageId;
    }

    @Override
    public void onSuccess(Object result) {
        // No listener call happens here; the listener hears of success only when the follow-up
        // list request completes.
        repository.loadAnnotations(context, artworkId, pageId);
    }

    @Override
    public void onError(String message) {
        if (repository.listener != null) {
            repository.listener.onError(message);
        }
    }
}
