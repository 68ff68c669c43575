package com.brivoro.android.paint.tablet.ui.widget;

import com.brivoro.android.paint.tablet.api.ResponseListener;

/**
 * Result of the BreakingPanel's mark-as-read request for the selected annotation. Both outcomes
 * are ignored: the panel has already shown the comments, and a failed mark only leaves the
 * annotation unread.
 */
public final class AnnotationMarkListener implements ResponseListener {

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
