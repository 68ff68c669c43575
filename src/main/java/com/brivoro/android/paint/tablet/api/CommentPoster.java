/*
 * Posts a comment or a stamp to one illustration. postComment and postStamp refuse to start while
 * a post is still in flight and reject null arguments. They turn the text or stamp key into a JSON
 * body through buildCommentBody and hand it to post. post remembers the view holder and starts an
 * ApiRequestTask2 against the illustration's comments path. The callback and task fields are
 * shared with result handlers: ResultDispatcher's kind 5 failure path reads callback under a lock
 * on this poster and sets task back to null, which lets the next post start.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.model.comment.CommentRequest;
import com.brivoro.android.paint.tablet.ui.activity.CommentViewHolder;

import com.brivoro.android.paint.tablet.model.ErrorResponse;

/**
 * コメントまたはスタンプを投稿するjava class
 */
public final class CommentPoster {

    public CommentViewHolder callback;
    public ApiRequestTask2 task;

    public final void post(Context context, String illustrationId, String body,
                                                    CommentViewHolder commentActivity) {
        // Stored before the task starts so that a failure handler can reach the holder through
        // this poster.
        this.callback = commentActivity;

        ApiRequestTask2 task = new ApiRequestTask2(
                ErrorResponse.class,
                3,
                new CommentPostCallback(this));
        // Runs on the shared thread pool rather than the serial executor, so it can overlap other
        // AsyncTasks. The id is inserted as given; id 42 gives /pub-api/v1/illusts/42/comments/.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context,
                "/pub-api/v1/illusts/" + illustrationId + "/comments/",
                body
        );
        this.task = task;
    }

    /**
     * スタンプを投稿します
     */
    public final synchronized void postStamp(Context context, String illustrationId, String stampKey,
                                                    CommentViewHolder commentActivity) {
        // A non-null task means a post is in flight. Only a handler that sets task back to null,
        // such as the kind 5 failure path in ResultDispatcher, allows another post.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        if (illustrationId == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        if (stampKey == null) {
            throw new IllegalArgumentException("stampId must not be null.");
        }

        post(context, illustrationId, buildCommentBody(null, stampKey), commentActivity);
    }

    /**
     * コメントを投稿します
     */
    public final synchronized void postComment(Context context, String illustrationId, String comment,
                                                    CommentViewHolder commentActivity) {
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (illustrationId == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        if (comment == null) {
            throw new IllegalArgumentException("text must not be null.");
        }

        post(context, illustrationId, buildCommentBody(comment, null), commentActivity);
    }

    /**
     * Both posts go through one request type. NON_NULL leaves out whichever of comment and
     * stampKey is null, so a stamp post carries only the stamp key and the anonymity flag, which
     * is always false here. Serialization errors surface as IllegalArgumentException.
     */
    public static String buildCommentBody(String comment, String stampKey) {
        final CommentRequest request = new CommentRequest();
        request.setComment(comment);
        request.setStampKey(stampKey);
        request.setIsAnonymous(false);

        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        try {
            return mapper.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Failed to serialize request.");
        }
    }
}
