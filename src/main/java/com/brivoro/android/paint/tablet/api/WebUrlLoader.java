/*
 * Runs at most one request at a time to the auth API's open-web endpoint, sending a URL and
 * passing the ProfileUrlResponse or an error to a ProfileUrlCallback. The task field is the busy
 * flag: openWebUrl sets it after starting an ApiRequestTask, and either callback clears it while
 * holding the loader's lock. The URL is escaped for JSON, backslashes first so that the
 * backslashes added before quotes are not doubled.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.profile.ProfileUrlResponse;

/**
 * ProfileUrlResponse のアプリコールタスク・コントロール
 */
public final class WebUrlLoader {

    /**
     * This is replaced by each openWebUrl call that starts a request; a call made while one is in
     * flight gets an error and leaves it in place.
     */
    ProfileUrlCallback listener;
    /**
     * Non-null from the moment a request starts until one of its callbacks runs.
     */
    @SuppressWarnings("rawtypes")
    AsyncTask task;

    /**
     * コンストラクタ
     */
    public WebUrlLoader() {
        super();
    }

    /**
     * WebUrlを開くアプリコールタスク
     * @param context コンテキスト
     * @param url URL
     * @param listener コールバック
     */
    @SuppressWarnings("unchecked")
    public final synchronized void openWebUrl(Context context, String url,
                                        ProfileUrlCallback listener) {

        // While busy, the loader answers the new caller with the downloading notice and leaves the
        // running request and its listener alone.
        if (task != null) {
            if (listener != null) {
                listener.onError(new InfoNotice(
                        context.getString(R.string.message_downloading)));
            }
            return;
        }

        this.listener = listener;

        // The listener is stored before this check, so a null context throws but still replaces
        // the listener.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        ApiRequestTask<ProfileUrlResponse> task = new ApiRequestTask<>(ProfileUrlResponse.class,
                new ApiRequestTask.TypedResultCallback<ProfileUrlResponse>() {
            @Override
            public void onSuccess(ProfileUrlResponse result) {

                // The callbacks lock the loader, so they cannot clear task before openWebUrl,
                // which holds the same lock, has stored it.
                synchronized (WebUrlLoader.this) {
                    if (WebUrlLoader.this.listener != null) {
                        WebUrlLoader.this.listener.onSuccess(result);
                    }
                    WebUrlLoader.this.task = null;
                }
            }

            @Override
            public void onError(String errorMessage) {

                synchronized (WebUrlLoader.this) {
                    if (WebUrlLoader.this.listener != null) {
                        WebUrlLoader.this.listener.onError(new InfoNotice(errorMessage));
                    }
                    WebUrlLoader.this.task = null;
                }
            }
        });

        // JSON文字列の中に入れるためにエスケープする
        String json = "{\"body\": {\"location\": \""
                + String.valueOf(url).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}}";

        // The non-null JSON makes ApiRequestTask send a POST, and the relative path gets the API
        // base URL prepended.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, "/auth-api/v1/open_web/", json);

        this.task = task;

    }

    /**
     * インタフェース
     */
    public interface ProfileUrlCallback {
        void onSuccess(ProfileUrlResponse response);
        void onError(ErrorInfo errorInfo);
    }
}
