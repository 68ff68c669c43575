/*
 * Follows a file upload through to its processing result. A rejected or expired status from the
 * upload is reported at once. Otherwise WaitTask runs first, and when it finishes,
 * UploadStatusTask queries the status once using the upload key. A rejected or expired result
 * becomes onPublishError, READY marks the publisher as published, and any other status still calls
 * onPublished with an empty URL but leaves published false.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.FileUploadTask;
import com.brivoro.android.paint.tablet.api.UploadStatusTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.android.paint.tablet.enums.UploadStatus;

final class PublishStatusCallback
        implements FileUploadTask.FileUploadCallback {
    final ArtworkPublisher publisher;
    final Context context;

    PublishStatusCallback(ArtworkPublisher publisher, Context context) {
        this.publisher = publisher;
        this.context = context;
    }

    @Override
    public void onPublished(final String contentId, final String uploadKey, UploadStatus status) {
        // EXPIRED, REJECTED and PROCESS_REJECTED are treated as final failures, both here and
        // after the status query.
        if (UploadStatus.EXPIRED.equals(status)
                || UploadStatus.REJECTED.equals(status)
                || UploadStatus.PROCESS_REJECTED.equals(status)) {
            if (publisher.listener != null) {
                publisher.listener.onPublishError(
                        context.getString(R.string.message_publish_error));
            }
            return;
        }

        publisher.statusTask = new WaitTask(new WaitTask.Callback() {
            @Override
            public void onSuccess() {
                publisher.urlTask = new UploadStatusTask(new UploadStatusTask.UploadStatusCallback() {
                    @Override
                    public void onSuccess(String uploadStatusStr) {
                        // The status arrives as a string and is mapped with fromValue before the
                        // same failure checks are applied.
                        UploadStatus uploadStatus = UploadStatus
                                .fromValue(uploadStatusStr);
                        if (UploadStatus.EXPIRED.equals(uploadStatus)
                                || UploadStatus.REJECTED.equals(uploadStatus)
                                || UploadStatus.PROCESS_REJECTED.equals(uploadStatus)) {
                            if (publisher.listener != null) {
                                publisher.listener.onPublishError(
                                        context.getString(R.string.message_publish_error));
                            }
                            return;
                        }

                        // Both outcomes store contentId, but only READY sets published to true.
                        // Either way onPublished receives an empty string, so callers tell the two
                        // cases apart by the published flag.
                        if (UploadStatus.READY.equals(uploadStatus)) {
                            if (publisher.listener != null) {
                                publisher.contentId = contentId;
                                publisher.published = true;
                                publisher.listener.onPublished("");
                            }
                        } else {
                            if (publisher.listener != null) {
                                publisher.contentId = contentId;
                                publisher.published = false;
                                publisher.listener.onPublished("");
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // 失敗時の処理
                        if (publisher.listener != null) {
                            publisher.listener.onPublishError(errorMessage);
                        }
                    }
                });

                // The uploadKey from the upload response identifies which upload to query.
                publisher.urlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        context, uploadKey);
            }
        });
        // The status query starts only from WaitTask's onSuccess, so the wait run with 5000L
        // always finishes first, and there is a single query with no polling loop.
        publisher.statusTask.execute(5000L);
    }

    @Override
    public void onError(String errorMessage) {
        // 失敗時の処理
        if (publisher.listener != null) {
            publisher.listener.onPublishError(errorMessage);
        }
    }
}
