package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

/**
 * Closes the stamp panel when the comment text field gets the focus, so the keyboard and the
 * panel are never open together.
 */
public final class CommentFocusChangeListener implements View.OnFocusChangeListener {
    public final ContentCommentActivity activity;

    public CommentFocusChangeListener(ContentCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.setCommentFormVisible(false);
        }
    }
}
