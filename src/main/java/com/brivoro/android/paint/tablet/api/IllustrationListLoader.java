package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.indevice.Body;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.model.indevice.PublicIllustrationListResponse;

import java.util.List;

/**
 * Loads one page (48 works) of pub-api/v1/illusts/ for the search conditions
 * (ApiRequestManager.buildIllustrationUrl). One page at a time; callback and task are read and
 * written under this instance's lock, and callers cancel by clearing callback and cancelling task.
 */
public final class IllustrationListLoader {

    /** The listener of the running page, or null once dropped. */
    public IllustrationListListener callback;

    /** The running request, or null. */
    public ApiRequestTask2 task;

    public synchronized void loadPage(Context context, int page, IllustrationParameter parameter,
                                      IllustrationListListener listener) {
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }
        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }
        callback = listener;
        ApiRequestTask2 t = new ApiRequestTask2(PublicIllustrationListResponse.class, 1, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                IllustrationListListener l;
                synchronized (IllustrationListLoader.this) {
                    l = callback;
                    task = null;
                }
                if (l != null) {
                    Body body = ((PublicIllustrationListResponse) result).getBody();
                    // The last page has been read when the page index reaches numPages - 1.
                    boolean completed = body.getNumPages() == null || body.getPage() == null
                            || body.getNumPages() <= body.getPage() + 1;
                    l.onSuccess(body.getContents(), completed);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                IllustrationListListener l;
                synchronized (IllustrationListLoader.this) {
                    l = callback;
                    task = null;
                }
                if (l != null) {
                    l.onFailure(new ErrorNotice(error.message));
                }
            }
        });
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context,
                ApiRequestManager.buildIllustrationUrl(page, parameter), "");
        task = t;
    }

    /** Drops the listener and cancels the running page. */
    public synchronized void cancel() {
        callback = null;
        if (task != null) {
            task.cancel(false);
        }
        task = null;
    }

    public interface IllustrationListListener {
        /**
         * @param contents the works of the page
         * @param completed true when no further page exists
         */
        void onSuccess(List<Content> contents, boolean completed);

        void onFailure(ErrorInfo errorInfo);
    }
}
