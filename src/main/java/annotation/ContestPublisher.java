/*
 * Drives the publish flow held in the shared PublishSession once the user's profile arrives.
 * onProfileLoaded stops at any email status other than ACTIVE. Otherwise the session's category
 * and subcategory choose the route: a validated file upload through PublishTask, an illustration
 * request by work id, a comic publish request, or an export upload. The export upload serves
 * category -1 and any category other than 0 and 1. checkPublishStatus ends on expired or rejected
 * states and otherwise starts a five-second WaitTask. Errors raised here go to the session's
 * listener and are dropped when it is null.
 */
package annotation;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;
import com.brivoro.android.paint.tablet.api.ProfileCallback;
import com.brivoro.android.paint.tablet.api.PublishTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.android.paint.tablet.enums.UploadStatus;
import com.brivoro.android.paint.tablet.model.contest.Contest;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;
import com.brivoro.auth.api.json.resources.enums.EmailStatus;
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * 投稿処理を担う
 */
public final class ContestPublisher implements ProfileCallback {
    /**
     * The context supplies error strings and is passed to each task started here. The contest
     * supplies the validation rules and may be null.
     */
    public final Context context;
    public final Contest contest;

    /**
     * The third argument is neither stored nor read.
     */
    public ContestPublisher(Context context, Contest contest, int unused) {
        PublishSession aPublish = PublishSession.INSTANCE;
        this.context = context;
        this.contest = contest;
    }

    /**
     * 投稿の処理状態を確認する。失敗を示す状態ならエラーを通知する。
     */
    public void checkPublishStatus(final String originalId, final String requestId, UploadStatus status) {
        // Expired, rejected and process-rejected states end the flow with the generic publish
        // error.
        if (UploadStatus.EXPIRED.equals(status) ||
                UploadStatus.REJECTED.equals(status) ||
                UploadStatus.PROCESS_REJECTED.equals(status)) {
            String value = status.getValue();
            PublishSession session = PublishSession.INSTANCE;
            {
                if (session.listener != null) {
                    session.listener.onFailure(context.getString(R.string.message_publish_error));
                }
                return;
            }
        }

        // Every other status, null included, starts a WaitTask with 5000 ms, passing this
        // publisher and both ids in a PublishHolder.
        new WaitTask(new PublishHolder(this,originalId,requestId))
                .execute(5000L);
    }

	/**
	 * onStart reports the generic publish error to the session listener, the same as onFailure.
	 */
	@Override
    public void onStart() {
        PublishSession session = PublishSession.INSTANCE;
        if (session.listener == null) return;
		session.listener.onFailure(context.getString(R.string.message_publish_error));
    }

	@Override
    public void onProfileLoaded(ProfileResponse response) {
        ProfileResponseBody body = response.getBody();

        PublishSession aPublish = PublishSession.INSTANCE;
        // Without a listener nothing can be reported, so the profile result is ignored and no
        // request starts.
        if (aPublish.listener == null) return;

        // Any email status other than ACTIVE, including null, ends the flow with the
        // temporary-registration dialog.
        if (body.getEmailStatus() != EmailStatus.ACTIVE) {
            aPublish.listener.showPostErrorDialog(context.getString(R.string.message_user_temporary_registration));
            return;
        }

        String filePath;
        // Category -1, set by the static initializer and by reset(), leaves the switch for the
        // export upload below. Any category other than 0 and 1 does the same.
        switch (aPublish.categoryId) {
            case -1:
                break;
            case 0:
                // In category 0, subcategories 0 and 3 upload the file and 1 requests the
                // illustration by work id. Any other subcategory ends without a request.
                switch (aPublish.subCategoryId) {
                    case 0:
                    case 3:
                        // Contest checks run only when a contest with validation rules is set. The
                        // canvas size is read from the file first, so width and height can be
                        // checked.
                        if (contest != null && contest.getValidation() != null) {
                            filePath = aPublish.filePath;
                            // The file's parent folder is set as the temporary folder before the
                            // canvas size is read. Index 0 is stored as the width and index 1 as
                            // the height.
                            PaintActivity.nSetTmpFolder(new File(filePath).getParent());
                            int[] c = PaintActivity.nGetCanvasSize(filePath);
                            aPublish.width = (long) c[0];
                            aPublish.height = (long) c[1];

                            String validationError = aPublish.validateContest(context, contest);
                            if (validationError != null) {
                                PublishSession publish = aPublish;
                                if (publish.listener != null) {
                                    publish.listener.onFailure(validationError);
                                }
                                return;
                            }
                        }

                        // A separate ContestPublisher becomes the upload task's listener, and the
                        // task is stored in the session's uploadTask.
                        ContestPublisher publisher = new ContestPublisher(context, contest, 1);
                        PublishTask task = new PublishTask();
                        task.listener = publisher;
                        aPublish.uploadTask = task;
                        try {
                            AsyncTask asyncTask = aPublish.uploadTask;
                            File file = new File(aPublish.filePath);
                            file.getName();
                            file.getParent();
                            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                            // The upload runs on the thread pool with the context, the file name
                            // and the folder path ending in a slash. Any exception while starting
                            // it is caught and ignored.
                            asyncTask.executeOnExecutor(executor,
                                    context, file.getName(), file.getParent() + "/");
                        } catch (Exception e) {
                            // Ignore
                        }
                        return;
                    case 1:
                        // An empty body is posted to the illustration endpoint for the session's
                        // work id. The holder carries the contest, the context and the id.
                        aPublish.illustrationPublishRequest = new ApiRequestTask2(IllustrationsDetailResponse.class, 3,
                                new PublishHolder(contest,context,aPublish.workId));

                        aPublish.illustrationPublishRequest.execute(
                                context,
                                ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/" + aPublish.workId + "/",
                                "{\"body\":{}}"
                                );
                        return;
                }
                return;
            // Category 1 publishes a comic by posting JSON from ApiRequestFactory to that comic's
            // _publish endpoint.
            case 1:
                aPublish.comicPublishRequest = new ApiRequestTask2(ComicsPublishResponse.class,3,
                        new PublishHolder(context));

                try {
                    String data = ApiRequestFactory.buildComicPublishJson();
                    aPublish.comicPublishRequest.execute(context,
                            ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + aPublish.workId + "/_publish/",
                            data);
                } catch (Exception  e) {
                    // The listener was found non-null on entry, so a failure while building or
                    // starting the request is reported with the exception's message.
                    aPublish.listener.onFailure(e.getMessage());
                }
                return;
        }
        // The export path hands ExportOrUploadTask a one-name file list, the folder with a
        // trailing slash and the session's imageFormat. Completion goes to a
        // PublishCompletionCallback.
        aPublish.uploadRequest = new ExportOrUploadTask(new PublishCompletionCallback());

        File file = new File(aPublish.filePath);
        ArrayList fileNames = new ArrayList<>();
        fileNames.add(file.getName());
        AsyncTask asyncTask = aPublish.uploadRequest;
        asyncTask.execute(
                context,
                fileNames,
                file.getParent() + "/", aPublish.imageFormat);
    }

	/**
	 * A failed profile load ends the flow with the generic publish error.
	 */
	@Override
    public void onFailure() {
        PublishSession session = PublishSession.INSTANCE;
        if (session.listener == null) return;
		session.listener.onFailure(context.getString(R.string.message_publish_error));
    }

}
