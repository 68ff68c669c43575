/*
 * Clears the current selection and the created-annotation id once a request succeeds, then reloads
 * the page's annotations. A failure goes to the repository listener and leaves the selection
 * untouched.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

public final class AnnotationResetCallback implements ApiRequestTask.TypedResultCallback {

    final AnnotationRepository repository;
    final Context context;
    final Long artworkId;
    final Long pageId;

    public AnnotationResetCallback(AnnotationRepository repository,
                                   Context context, Long artworkId, Long pageId) {
        this.repository = repository;
        this.context = context;
        this.artworkId = artworkId;
        this.pageId = pageId;
    }

    @Override
    public void onSuccess(Object result) {
        // Reset before the reload starts, so by the time the reload reports, selectedIndex is
        // already -1 and annotationId is null.
        repository.selectedIndex = -1;
        repository.annotationId = null;
        repository.loadAnnotations(context, artworkId, pageId);
    }

    @Override
    public void onError(String message) {
        if (repository.listener != null) {
            repository.listener.onError(message);
        }
    }
}
