/*
 * Loads the list for one stamp key, answering from a static cache when it can and otherwise from
 * the stamps endpoint. loadStampInfo refuses to run while a task is set and rejects a null
 * activity or key. On a cache hit it hands the list straight to the callback and returns without
 * setting task or the listener. Otherwise it stores the callback and starts an ApiRequestTask2
 * whose result goes to an ApiRequestManager built with 7, this loader and the key.
 */
package com.brivoro.android.paint.tablet.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.comment.CommentStampInfoResponse;
import com.brivoro.android.paint.tablet.ui.fragment.FragmentCallback;

import java.util.HashMap;
import java.util.List;

/**
 * スタンプの情報を読み込む
 */
public final class StampInfoLoader {

    /**
     * Static, so every loader shares it. This class only reads it, by stamp key, and a hit avoids
     * the network request.
     */
    public static final HashMap cache = new HashMap<>();

    public FragmentCallback fragmentListener;
    public ApiRequestTask2 task;

    public final synchronized void loadStampInfo(Activity activity, String stampKey, FragmentCallback callback) {
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (activity == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        if (stampKey == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        if (cache.containsKey(stampKey)) {
            callback.onAnnouncesLoaded((List) cache.get(stampKey));
            return;
        }

        this.fragmentListener = callback;
        ApiRequestTask2 task = new ApiRequestTask2(CommentStampInfoResponse.class, 1,
                new ApiRequestManager(7, this, stampKey));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity,
                "/pub-api/v1/stamps/" + stampKey + "/", "");
        this.task = task;
    }
}
