package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.ui.activity.CommentViewHolder;

/**
 * Result of a comment or stamp post of {@link CommentPoster}: a success goes to the poster's
 * callback (its action 3: input back, list read again), a failure to the dispatcher's post-failure
 * message. The poster's task is cleared either way, so the next post can start.
 */
public final class CommentPostCallback implements ResponseListener {

    public final CommentPoster poster;

    public CommentPostCallback(CommentPoster poster) {
        this.poster = poster;
    }

    @Override
    public void onSuccess(Object response) {
        synchronized (poster) {
            CommentViewHolder holder = poster.callback;
            if (holder != null) {
                holder.onSuccess(response);
            }
            poster.task = null;
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        new ResultDispatcher(poster, 5).onFailure(errorMessage);
    }
}
