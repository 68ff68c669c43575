package com.brivoro.android.paint.tablet.api;

import com.brivoro.auth.api.json.open_web.response.OpenWebResponse;

/**
 * Result of the open_web request of an {@link OpenWebUrlLoader}: frees the loader and hands the
 * result to the loader's callback (read when the result arrives, so a cancel drops it).
 */
public final class OpenWebResponseListener implements ResponseListener {

    public final OpenWebUrlLoader loader;

    public OpenWebResponseListener(OpenWebUrlLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Object response) {
        synchronized (loader) {
            if (loader.callback != null) {
                loader.callback.onSuccess((OpenWebResponse) response);
            }
            loader.task = null;
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        synchronized (loader) {
            if (loader.callback != null) {
                loader.callback.onFailure(new NetworkError(errorMessage));
            }
            loader.task = null;
        }
    }
}
