/*
 * Continues a publish after the user's profile has been fetched. Only an ACTIVE email status
 * proceeds; any other status is reported as registration required. The publisher's contentsType
 * and publishMode then choose one of four paths: a file upload followed by PublishStatusCallback,
 * an illustration publish call, a comic publish call, or a page image save. Each path stores its
 * task in the matching ArtworkPublisher field and leaves the outcome to its own callback.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.FileUploadTask;
import com.brivoro.android.paint.tablet.api.ImageSaveTask2;
import com.brivoro.android.paint.tablet.api.ProfileTask;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;
import com.brivoro.auth.api.json.resources.enums.EmailStatus;
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;
import com.brivoro.drive.api.json.illustrations.publish.response.IllustrationsPublishResponse;

import java.io.File;

public final class PublishProfileCallback
        implements ProfileTask.ProfileListener {
    final ArtworkPublisher publisher;
    final Context context;

    public PublishProfileCallback(ArtworkPublisher publisher, Context context) {
        this.publisher = publisher;
        this.context = context;
    }

    @Override
    public void onSuccess(ProfileResponse response) {
        ProfileResponseBody profile = response.getBody();
        // With no listener, no task is started at all.
        if (publisher.listener == null) {
            return;
        }

        if (profile.getEmailStatus() == EmailStatus.ACTIVE) {

            // contentsType 0 with publishMode 0 or 3 uploads the file, and mode 1 publishes the
            // existing illustration. Any other mode starts nothing and notifies no one.
            if (publisher.contentsType == 0) {
                if (publisher.publishMode == 0
                        || publisher.publishMode == 3) {
                    publisher.publishTask = new FileUploadTask(new PublishStatusCallback(publisher, context));

                    try {
                        // FileUploadTask gets the file name and its parent directory with a
                        // trailing slash; for example, /a/b/c.png gives c.png and /a/b/. An
                        // exception here is caught, and no listener call follows.
                        File file = new File(publisher.filePath);
                        publisher.publishTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR
                                , context, file.getName(), file.getParent() + "/");
                    } catch (Exception e) {
                        // 失敗時は何もしない
                    }

                } else if (publisher.publishMode == 1) {
                    final Long illustrationId = publisher.illustrationId;
                    publisher.apiTask = new ApiRequestTask<>(IllustrationsPublishResponse.class
                            , new IllustrationPublishCallback(publisher));
                    // Posts an empty JSON body to the _publish endpoint for illustrationId, and
                    // IllustrationPublishCallback handles the response.
                    String publishApiPath = "/drive-api/v1/illustrations/" + illustrationId + "/_publish/";
                    String apiUrl = ApiRequestFactory.getApiUrl(context)
                            + publishApiPath;
                    String json = ApiRequestFactory.emptyBodyJson();
                    publisher.apiTask.execute(context, apiUrl, json);
                }
            } else if (publisher.contentsType == 1) {
                // Content type 1 posts an empty body to the comics _publish endpoint using the
                // illustrationId field, and ComicPublishCallback records the result.
                final Long illustrationId = publisher.illustrationId;
                publisher.apiTask = new ApiRequestTask<>(ComicsPublishResponse.class
                        , new ComicPublishCallback(publisher));
                String apiUrl = ApiRequestFactory.getApiUrl(context)
                        + "/drive-api/v1/comics/" + illustrationId + "/_publish/";
                String json = ApiRequestFactory.emptyBodyJson();
                publisher.apiTask.execute(context, apiUrl, json);
            } else {
                // Any other contentsType, including the default -1, saves the page at filePath
                // with pageIndex, and PublishUploadCallback then stores resultUri.
                publisher.uploadTask = new ImageSaveTask2(new PublishUploadCallback(publisher));
                publisher.uploadTask.execute(context, publisher.filePath
                        , Integer.valueOf(publisher.pageIndex));
            }
        } else {
            // 仮登録・お試し登録状態時の処理
            publisher.listener.onRegistrationRequired(context.getString(R.string.message_user_temporary_registration));
        }
    }

    @Override
    public void onFailure() {
        if (publisher.listener == null) {
            return;
        }
        publisher.listener.onPublishError(context.getString(R.string.message_publish_error));
    }

    @Override
    public void onError(String errorMessage) {
        // errorMessage is not passed on, so the listener gets the same fixed message as in
        // onFailure.
        if (publisher.listener == null) {
            return;
        }

        // 失敗時の処理
        publisher.listener.onPublishError(context.getString(R.string.message_publish_error));
    }
}
